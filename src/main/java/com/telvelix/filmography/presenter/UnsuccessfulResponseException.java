package com.telvelix.filmography.presenter;

/**
 * Thrown when the API answers with a status code other than 200.
 *
 */
public class UnsuccessfulResponseException extends Exception  {
  /**
   * Checked exception: callers of PersonRepository.getPersonDetails must catch or declare it.
   */
  public UnsuccessfulResponseException(int httpStatusCode) {
  }
}

/*
 * Title entry that also carries the job name parsed from JSON.
 */
package com.telvelix.filmography.model.json;

public class Crew extends Title {
    private String job;

    public String getJob() {
        return job;
    }
}

/*
 * Row type for a recently viewed person: a local id, the time of the last view, and details copied
 * from a PersonDetails record. updateFields refreshes those details and stamps the view time, and
 * GenderConverter stores the gender enum as its integer id.
 */
package com.telvelix.filmography.model.entities;

import android.text.TextUtils;

import com.telvelix.filmography.model.json.PersonDetails;

import java.util.Date;
import java.util.Optional;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PersonRecent {

	private Long id;

	private java.util.Date last;

	private String name;

	private Long movieDbId;

	private String picture;

	private PersonDetails.Gender gender;

	public PersonRecent(Long id, Date last, String name, Long movieDbId,
			String picture, PersonDetails.Gender gender) {
		this.id = id;
		this.last = last;
		this.name = name;
		this.movieDbId = movieDbId;
		this.picture = picture;
		this.gender = gender;
	}

	public PersonRecent() {
	}

	public PersonDetails.Gender getGender() {
		return this.gender;
	}

	public Long getId() {
		return this.id;
	}

	public java.util.Date getLast() {
		return this.last;
	}

	public Long getMovieDbId() {
		return this.movieDbId;
	}

	public String getName() {
		return this.name;
	}

	public String getPicture() {
		return this.picture;
	}

	public Optional<String> getPictureUrl() {
		// TextUtils.isEmpty treats null and "" alike, so both give an empty Optional; any other
		// picture value p gives the w185 base URL followed by p unchanged.
		if (!TextUtils.isEmpty(picture)) {
			return Optional.of("https://image.tmdb.org/t/p/w185/" + picture);
		} else {
			return Optional.empty();
		}
	}

	public void setGender(PersonDetails.Gender gender) {
		this.gender = gender;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLast(java.util.Date last) {
		this.last = last;
	}

	public void setMovieDbId(Long movieDbId) {
		this.movieDbId = movieDbId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void updateFields(PersonDetails personDetails) {
		// Overwrites every stored detail, so fields that are null in personDetails become null
		// here; name, last and movieDbId must still be non-null before this entity is saved.
		this.setPicture(personDetails.getPicture());
		this.setName(personDetails.getName());
		this.setLast(new Date());
		this.setMovieDbId(personDetails.getId());
		this.setGender(personDetails.getGender());
	}

	public static class GenderConverter implements PropertyConverter<PersonDetails.Gender, Integer> {

		@Override
		public PersonDetails.Gender convertToEntityProperty(Integer databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			// A stored id matching no Gender value reads back as null, the same as a null column;
			// if two values shared an id, the first in declaration order would win.
			for (PersonDetails.Gender gender : PersonDetails.Gender.values()) {
				if (gender.id() == databaseValue) {
					return gender;
				}
			}
			return null;
		}

		@Override
		public Integer convertToDatabaseValue(PersonDetails.Gender entityProperty) {
			return entityProperty == null ? null : entityProperty.id();
		}
	}

}

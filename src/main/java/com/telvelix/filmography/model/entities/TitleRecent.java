/*
 * Row type for a recently viewed title: a local id, the last view time, and title details copied
 * from a Title. updateFields refreshes everything but the id and stamps the view time;
 * getEffectiveScore and getPosterUrl derive display values, and TypeConverter stores the Type enum
 * as its integer id.
 */
package com.telvelix.filmography.model.entities;

import android.text.TextUtils;

import com.telvelix.filmography.model.json.Title;
import com.telvelix.filmography.model.json.Title.Type;

import java.util.Date;
import java.util.Optional;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TitleRecent {

	private Long id;

	private java.util.Date last;

	private String title;

	private Long movieDbId;

	private String overview;

	private float voteAverage;
	/**
	 * Held as a float, but updateFields passes the source count through intValue() before storing
	 * it, so any fractional part is dropped.
	 */
	private float voteCount;
	private String picture;

	private java.util.Date effectiveDate;

	private Type type;
	
	public TitleRecent(Long id, Date last, String title, Long movieDbId,
			String overview, float voteAverage, float voteCount, String picture,
			Date effectiveDate, Type type) {
		this.id = id;
		this.last = last;
		this.title = title;
		this.movieDbId = movieDbId;
		this.overview = overview;
		this.voteAverage = voteAverage;
		this.voteCount = voteCount;
		this.picture = picture;
		this.effectiveDate = effectiveDate;
		this.type = type;
	}

	public TitleRecent() {
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public Optional<String> getEffectiveScore() {
		// A score appears only from 20 votes up and is the vote average's string form with the
		// point removed: 7.5 gives "75" and 8.0 gives "80", while 19 votes gives an empty
		// Optional.
		return getVoteCount() >= 20.0F ?
				Optional.of(String.valueOf(getVoteAverage()).replace(".", "")) : Optional.empty();
	}

	public Long getId() {
		return this.id;
	}

	public Date getLast() {
		return last;
	}

	public Long getMovieDbId() {
		return this.movieDbId;
	}

	public String getOverview() {
		return this.overview;
	}

	public String getPicture() {
		return this.picture;
	}

	public Optional<String> getPosterUrl() {
		// Null and empty picture both give an empty Optional; otherwise the value is appended
		// unchanged to the w185 image base URL.
		if (!TextUtils.isEmpty(picture)) {
			return Optional.of("https://image.tmdb.org/t/p/w185/" + picture);
		} else {
			return Optional.empty();
		}

	}

	public String getTitle() {
		return title;
	}

	public Type getType() {
		return type;
	}

	public float getVoteAverage() {
		return this.voteAverage;
	}

	public float getVoteCount() {
		return this.voteCount;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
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

	public void setOverview(String overview) {
		this.overview = overview;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public void setVoteAverage(float voteAverage) {
		this.voteAverage = voteAverage;
	}

	public void setVoteCount(float voteCount) {
		this.voteCount = voteCount;
	}

	/**
	 * Every field but id is overwritten from the given Title, nulls included, and last is set to
	 * the current time.
	 */
	public void updateFields(Title title) {
		this.setLast(new Date());
		this.setOverview(title.getOverview());
		this.setPicture(title.getPosterPath());
		this.setTitle(title.getEffectiveTitle());
		this.setVoteCount(title.getVoteCount().intValue());
		this.setVoteAverage(title.getVoteAverage());
		this.setMovieDbId(title.getId());
		this.setEffectiveDate(title.getEffectiveDate());
		this.setType(title.getType());
	}

	public static class TypeConverter implements PropertyConverter<Type, Integer> {

		@Override
		public Type convertToEntityProperty(Integer databaseValue) {
			if (databaseValue == null) {
				return null;
			}
			for (Type type : Type.values()) {
				// An id matching no Type reads back as null, the same as a null column; if two
				// Types shared an id, the first in declaration order would win.
				if (type.id() == databaseValue) {
					return type;
				}
			}
			return null;
		}

		@Override
		public Integer convertToDatabaseValue(Type entityProperty) {
			return entityProperty == null ? null : entityProperty.id();
		}
	}
}

/*
 * Pairs one text with the locale it is written in; both fields stay null until set, and nothing
 * here checks that the locale is valid.
 */
package com.renvazo.loyalty.model;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

/**
 * A text in one locale.
 */
@ApiModel(value = "LocaleText", description = "This model contains a text and its locale.")
public class LocaleText implements Serializable {

	private static final long serialVersionUID = 1L;

	private String locale;

	private String text;

	public String getLocale() {
		return locale;
	}

	public String getText() {
		return text;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setText(String text) {
		this.text = text;
	}

}

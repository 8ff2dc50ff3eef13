/*
 * Builds Glide request options that center-crop the image and load it at high priority.
 */
package com.prilalio.utils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

public class GlideConfig {
	RequestOptions requestOptions = new RequestOptions()
		.centerCrop()
		.priority(Priority.HIGH);

	public static RequestOptions getConfig() {
		// A new options object is built on each call, so one caller's changes do not affect later
		// calls.
		return new RequestOptions()
			.centerCrop()
			.priority(Priority.HIGH);
	}
}

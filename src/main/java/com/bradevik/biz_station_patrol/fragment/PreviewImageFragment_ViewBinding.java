/*
 * Connects PreviewImageFragment's photoView field to the PhotoView with id photo inside a given
 * root view, and detaches it again. The constructor binds immediately; unbind may be called only
 * once, after which the binding holds no target.
 */
package com.bradevik.biz_station_patrol.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.bradevik.biz_station_patrol.R;

public class PreviewImageFragment_ViewBinding implements Unbinder {
	private PreviewImageFragment target;

	@UiThread
	public PreviewImageFragment_ViewBinding(PreviewImageFragment target, View source) {
		this.target = target;

		// Throws if the view is missing or has another type, naming the field in the message.
		target.photoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photoView'", PhotoView.class);
	}

	@Override
	public void unbind() {
		PreviewImageFragment target = this.target;
		// A second unbind fails here because the first call set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.photoView = null;
	}
}

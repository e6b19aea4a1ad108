/*
 * Receives the photo picker's result and passes the chosen photos to AddRecordActivity.uploadPic.
 * With them it passes the url list, adapter and row index captured when this callback was created.
 */
package com.bradevik.biz_site_record.activity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.bradevik.biz_site_record.adapter.RecordAdapter;

import java.util.ArrayList;
import java.util.List;

class UploadPicCallback extends SelectCallback {
	final  AddRecordActivity activity;
	final  List urlList;
	final  RecordAdapter recordAdapter;
	final  int parentPosition;

	UploadPicCallback(AddRecordActivity activity, List urlList, RecordAdapter recordAdapter, int parentPosition) {
		this.activity = activity;
		this.urlList = urlList;
		this.recordAdapter = recordAdapter;
		this.parentPosition = parentPosition;
	}

	@Override
	public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
		// The paths and isOriginal arguments are not passed on.
		activity.uploadPic(photos, urlList, recordAdapter, parentPosition);
	}
}

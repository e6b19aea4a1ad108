package com.bradevik.biz_site_record.activity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.bradevik.biz_site_record.adapter.RecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards the picked photos to the activity's upload, together with the list, adapter and row
 * position captured when the picker was opened.
 */
class AddRecordActivity$11 extends SelectCallback {
	final  AddRecordActivity val$context;
	final  List val$urlList;
	final  RecordAdapter val$recordAdapter;
	final  int val$parentPosition;

	AddRecordActivity$11(AddRecordActivity activity, List urlList, RecordAdapter recordAdapter, int parentPosition) {
		this.val$context = activity;
		this.val$urlList = urlList;
		this.val$recordAdapter = recordAdapter;
		this.val$parentPosition = parentPosition;
	}

	@Override
	public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
		// Only the Photo list is used. The paths and the original-size flag are ignored, so the
		// upload works from the Photo entries alone.
		val$context.uploadPic(photos, val$urlList, val$recordAdapter, val$parentPosition);
	}
}

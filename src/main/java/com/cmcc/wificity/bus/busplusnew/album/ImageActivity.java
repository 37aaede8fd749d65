/*
 * Second screen of the picker: lists the images of one MediaStore bucket in a grid and lets the
 * user pick up to the number of slots AlbumActivity passed in. The bucket id arrives as the "name"
 * extra and the free slots as "count", 5 when absent. ImageItemClickListener keeps selectedPaths,
 * positions and ids in step and feeds a second grid of picked images, and
 * ConfirmSelectionClickListener sends selectedPaths back.
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cmcc.wificity.bus.R;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageActivity extends BaseFragmentActivity {
	private ImageButton backButton;
	private TextView titleView;
	private Button confirmButton;
	TextView countView;
	GridView imageGrid;
	GridView selectedGrid;
	ArrayList<String> selectedPaths = new ArrayList<String>();
	ImageListAdapter imageAdapter;
	SelectedImageAdapter selectedAdapter;
	int limit;
	private String bucketKey;
	boolean busy = false;
	
	/**
	 * Map each picked path to its grid position and row id; they are filled and cleared together
	 * with selectedPaths.
	 */
	Map<String, Integer> positions = new HashMap<String, Integer>();
	Map<String, Long> ids = new HashMap<String, Long>();
	
	private void loadImages() {
		String whereClause = Media.BUCKET_ID + " = ?";
		ContentResolver resolver = getActivity().getContentResolver();
		// Only rows whose BUCKET_ID equals bucketKey are returned, newest first by DATE_TAKEN.
		Cursor cursor = resolver.query(Images.Media.EXTERNAL_CONTENT_URI, 
				new String[]{Media.DATA, Media._ID}, 
				whereClause, new String[]{String.valueOf(bucketKey)}, Media.DATE_TAKEN + " DESC");
		List<ImageBean> datas = new ArrayList<ImageBean>();
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				// The column index is looked up by name, so the order of the projection does not
				// matter here.
				int index = cursor.getColumnIndex(Media.DATA);
				ImageBean ib = new ImageBean();
				ib.setUrl(cursor.getString(index));
				ib.setStatus(false);
				datas.add(ib);
			}
		}
		// The adapter is set even when the cursor is null or empty, which gives an empty grid.
		imageAdapter = new ImageListAdapter(this, getActivity(), datas);
		imageGrid.setAdapter(imageAdapter);
		if (cursor != null) {
			cursor.close();
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        
        Intent intent = getIntent();
        bucketKey = intent.getStringExtra("name");
        limit = intent.getIntExtra("count", 5);
        backButton = (ImageButton) findViewById(R.id.btn_leftbtn);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("选择照片");
		backButton.setOnClickListener(new BackClickListener(this));
		confirmButton = (Button) findViewById(R.id.btn_ok);
		countView = (TextView) findViewById(R.id.activity_album_count);
		countView.setText(selectedPaths.size() + "/" + limit);
		imageGrid = (GridView) findViewById(R.id.activity_image_grid);
		selectedGrid = (GridView) findViewById(R.id.activity_album_grid);
		imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
		confirmButton.setOnClickListener(new ConfirmSelectionClickListener(this));
		loadImages();
    }
}

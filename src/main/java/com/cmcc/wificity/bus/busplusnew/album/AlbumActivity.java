/*
 * First screen of an image picker: lists the device's image buckets from MediaStore, opens a
 * chosen one in ImageActivity, and gathers the returned paths in a grid. Paths arrive in
 * onActivityResult as the "datalist" extra and are appended to selectedPaths, which
 * ImageGridAdapter holds by reference, so edits made through the grid change this list too. The
 * limit extra caps the total, and the label shows it as selected/limit, e.g. "3/5".
 */
package com.cmcc.wificity.bus.busplusnew.album;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcc.wificity.bus.R;
import com.cmcc.wificity.bus.core.views.CustomToast;
import com.tytx.plugin.support.v4.app.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AlbumActivity extends BaseFragmentActivity {
    
	final private int modeDefault = 0;
	final private int modeSingle = 1;
	final private int modeMulti = 2;
	
	private TextView titleView;
	private ImageButton backButton;
	private Button confirmButton;
	TextView countView;
	private ListView albumList;
	GridView selectedGrid;
	ArrayList<String> selectedPaths = new ArrayList<String>();
	int limit;
	/**
	 * True while the selected grid shows its delete marks; flipped by AlbumLongClickListener and
	 * cleared by DeletePathClickListener when the list empties.
	 */
	boolean longPressMode = false;
	
	ImageGridAdapter gridAdapter;
	/**
	 * loadAlbums reads these by index, so column 0 must be the bucket id, 1 its name and 2 the
	 * file path.
	 */
	private static final String[] projection = new String[] {
			Media.BUCKET_ID,  
			Media.BUCKET_DISPLAY_NAME , Media.DATA
	};
	
	private void loadAlbums() {
		ContentResolver resolver = getActivity().getContentResolver();
		Cursor cursor = MediaStore.Images.Media.query(resolver,
				Images.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, Media.DATE_TAKEN + " DESC");
		ArrayList<AlbumBean> albumlist = new ArrayList<AlbumBean>();
		if(cursor != null){
			// one entry per bucket, counting the images in it
			Map<Integer, AlbumBean> temp = new HashMap<Integer, AlbumBean>();
			while(cursor.moveToNext()){
				final int id = cursor.getInt(0);
				final String name = cursor.getString(1);
				final String path = cursor.getString(2);
				// Rows come newest first, so the first row of a bucket creates its bean with a
				// total of 1, and each later row adds one and replaces the path; bucketUrl thus
				// ends as the earliest image by DATE_TAKEN. A null name on a later row keeps the
				// earlier name.
				if (!temp.containsKey(id)) {
					AlbumBean album = new AlbumBean(id, name, path);
					album.setTotal(1);
					temp.put(id, album);
				} else {
					AlbumBean album = temp.get(id);
					album.bucketId = id;
					if (name != null) {
						album.bucketName = name;
					}
					album.bucketUrl = path;
					album.setTotal(album.getTotal() + 1);
				}
				
			}
			cursor.close();
			// HashMap iteration order is unspecified, so the albums appear in no fixed order.
			Iterator<Integer> iterator = temp.keySet().iterator();
			while (iterator.hasNext()) {
				AlbumBean album = temp.get(iterator.next());
				albumlist.add(album);
			}
			if (albumlist.size() > 0) {
				AlbumAdapter adapter = new AlbumAdapter(this, getActivity(), albumlist);
				albumList.setAdapter(adapter);
			} else {
				final String message = "暂无相册!";
				CustomToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
			}
		} else {
			final String message = "暂无相册!";
			CustomToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	} 
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Request code 0 matches the one AlbumItemClickListener uses to open ImageActivity.
    	if (resultCode == Activity.RESULT_OK && requestCode == 0 && data != null) {
    		ArrayList<String> datas = data.getStringArrayListExtra("datalist");
    		selectedPaths.addAll(datas);
    		// The adapter is built on the first result so that it wraps selectedPaths itself;
    		// later results only need a refresh.
    		if (gridAdapter == null) {
    			gridAdapter = 
    					new ImageGridAdapter(this, getActivity(), selectedPaths);
    			selectedGrid.setAdapter(gridAdapter);
    		} else {
    			gridAdapter.notifyDataSetChanged();
    		}
    		countView.setText(selectedPaths.size() + "/" + limit);
    	}
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        
        Intent intent = getIntent();
        // Total number of images allowed across all albums, 5 when the caller sets none.
        limit = intent.getIntExtra("limit", 5);
        
        backButton = (ImageButton) findViewById(R.id.btn_leftbtn);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("相册");
		backButton.setOnClickListener(new FinishClickListener(this));
		
		confirmButton = (Button) findViewById(R.id.btn_ok);
		countView = (TextView) findViewById(R.id.activity_album_count);
		countView.setText(selectedPaths.size() + "/" + limit);
		albumList = (ListView) findViewById(R.id.activity_ablum_list);
		selectedGrid = (GridView) findViewById(R.id.activity_album_grid);
		albumList.setOnItemClickListener(new AlbumItemClickListener(this));
		confirmButton.setOnClickListener(new ConfirmAlbumClickListener(this));
		selectedGrid.setOnItemLongClickListener(new AlbumLongClickListener(this));
		
        loadAlbums();
    }
	
}

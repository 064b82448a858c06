package com.zalbebex.launcher.speed.gamebooster.notificationcleaner;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbebex.launcher.speed.gamebooster.R;

import app.handlers.BaseActivity;

import storage.AppUsageHelper;

import cleaner.NotificationClickListener;

import java.util.ArrayList;

import adapters.AppListAdapter;

/**
 * Lists the notifications recorded by BlockNotificationService.
 */
public class NotificationActivity extends BaseActivity {

	public ImageView backImageView;
	
	
	public RecyclerView notificationRecycler;

	public Button clearAllButton;

	public AppUsageHelper preferenceStore;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);

		
		backImageView = (ImageView) findViewById(R.id.img_back);
		preferenceStore = new AppUsageHelper(this);
		clearAllButton = (Button) findViewById(R.id.ClearAll);
		((ImageView) findViewById(R.id.img_setting)).setOnClickListener(new NotificationClickListener(this, 0));
		backImageView.setOnClickListener(new NotificationClickListener(this, 1));
		notificationRecycler = (RecyclerView) findViewById(R.id.RecyclerNotification);
		notificationRecycler.setHasFixedSize(true);
		notificationRecycler.setLayoutManager(new LinearLayoutManager(this));
		// These are parallel lists appended together by BlockNotificationService, so position i
		// across all three is one notification. The adapter receives them in title, message,
		// package order.
		ArrayList title = preferenceStore.getList("notiTitle");
		ArrayList value = preferenceStore.getList("notiMessage");
		ArrayList packageName = preferenceStore.getList("notiPackage");
		AppListAdapter adapter = new AppListAdapter(this, title, value, packageName);
		notificationRecycler.setAdapter(adapter);
		clearAllButton.setOnClickListener(new NotificationClickListener(this, 2));
	}
}

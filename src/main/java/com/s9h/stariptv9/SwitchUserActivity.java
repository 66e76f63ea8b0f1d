package com.s9h.stariptv9;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;

public class SwitchUserActivity extends AppCompatActivity {

	public ListView userListView;
	public ImageView addUserImage;
	public Intent loginIntent = new Intent();
	public InterstitialAd interstitialAd;
	public ArrayList<HashMap<String, Object>> accounts = new ArrayList<>();

	public class AccountAdapter extends BaseAdapter {

		public ArrayList<HashMap<String, Object>> data;

		public AccountAdapter(ArrayList<HashMap<String, Object>> arr) {
			data = arr;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public HashMap<String, Object> getItem(int index) {
			return data.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup container) {
			// filled by the screen
			return null;
		}
	}
}

/*
 * Shows saved accounts from the "accounts" preferences and logs in with the one tapped. A tap
 * calls AppUtils.dropCachedLists, copies the account's server_url, username and password into the
 * "info" preferences, and starts MainMenuActivity with the same three values as extras. Adding an
 * account, long clicks, focus animation and ad events go to listeners that receive this activity.
 * initialize runs only after the views and preference files are looked up, because it reads them.
 */
package com.s9h.stariptv9;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CrashHandler;
import app.listeners.SwitchUserAdListener;
import app.listeners.SwitchUserAdapterClickListener;
import app.listeners.SwitchUserFocusAnimator;
import app.listeners.SwitchUserItemLongClickListener;
import app.listeners.SwitchUserLoginListener;
import app.listeners.SwitchUserTypeToken;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class SwitchUserActivity extends AppCompatActivity {

	public ListView userListView;
	public ImageView addUserImage;
	/**
	 * One Intent is reused for every tap; its three extras are overwritten each time.
	 */
	public Intent loginIntent = new Intent();
	public InterstitialAd interstitialAd;
	public ArrayList<HashMap<String, Object>> accounts = new ArrayList<>();
	public SharedPreferences infoPrefs;
	public SharedPreferences accountsListPrefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(SwitchUserActivity.this));
		setContentView(R.layout.switch_user);
		userListView = (ListView) findViewById(R.id.userListView);
		addUserImage = (ImageView) findViewById(R.id.addUserImage);
		infoPrefs = getSharedPreferences("info", Activity.MODE_PRIVATE);
		accountsListPrefs = getSharedPreferences("accounts", Activity.MODE_PRIVATE);
		initialize(savedInstanceState);
	}

	/**
	 * This is called once from onCreate, after the views and both preference files are assigned.
	 */
	private void initialize(Bundle savedInstanceState) {
		addUserImage.setOnClickListener(new SwitchUserLoginListener(this));
		addUserImage.setOnFocusChangeListener(new SwitchUserFocusAnimator(this));
		userListView.setOnItemLongClickListener(new SwitchUserItemLongClickListener(this));
		userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _parent, View _view, int _position, long _id) {
				// This is called before the tapped account is written to "info".
				app.util.AppUtils.dropCachedLists(SwitchUserActivity.this);
				// The map must hold all three keys, or toString throws. commit finishes before the
				// reads below, so they see the new values.
				infoPrefs.edit().putString("server_url", accounts.get(_position).get("server_url").toString()).putString("username", accounts.get(_position).get("username").toString()).putString("password", accounts.get(_position).get("password").toString()).commit();
				// The extras are read back from the preferences just written, so they equal the
				// tapped account's values.
				loginIntent.putExtra("server_url", infoPrefs.getString("server_url", ""));
				loginIntent.putExtra("username", infoPrefs.getString("username", ""));
				loginIntent.putExtra("password", infoPrefs.getString("password", ""));
				loginIntent.setClass(getApplicationContext(), MainMenuActivity.class);
				startActivity(loginIntent);
			}
		});
		// A missing "account_list" parses as the empty array "[]", so the list shows no rows.
		// SwitchUserTypeToken supplies the target type.
		accounts = new Gson().fromJson(accountsListPrefs.getString("account_list", "[]"), new SwitchUserTypeToken(this).getType());
		// The listener's onClick is called directly with the list view, not by a user click. It
		// runs right after accounts is parsed, so it sees the loaded list.
		new SwitchUserAdapterClickListener(this).onClick(userListView);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdListener(new SwitchUserAdListener(this));
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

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
			// A recycled row is reused when one is offered. Otherwise the row is inflated against
			// the container with attachToRoot false, which keeps its layout params.
			View view = convertView == null ? getLayoutInflater().inflate(android.R.layout.simple_list_item_2, container, false) : convertView;
			((TextView) view.findViewById(android.R.id.text1)).setText(data.get(position).get("username").toString());
			((TextView) view.findViewById(android.R.id.text2)).setText(data.get(position).get("server_url").toString());
			return view;
		}
	}
}

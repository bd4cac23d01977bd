package com.calridex.qurankareem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The supplication topics; a tap lists the verses of that topic in SupplicationDetail.
 */
public class Supplications extends BaseListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String[] supplications = getResources().getStringArray(R.array.supplications);
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, supplications));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Supplications.this, SupplicationDetail.class);
				intent.putExtra("position", position);
				intent.putExtra("supplications", supplications);
				startActivity(intent);
			}
		});
		setContentView(listView);
	}
}

/*
 * Lists every surah, one row each, from five parallel resource arrays loaded once in the
 * constructor: the name, the Arabic name, the verse count, the location and the meaning. Each row
 * is bound with the one-based surah number, which is stored as a tag on the playback and bookmark
 * views so that the hosting HolyQuran activity's click handler knows which surah was tapped. On
 * each bind, the bookmark badge is read from Util's bookmark table, keyed by that same one-based
 * number.
 */
package com.calridex.qurankareem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calridex.qurankareem.HolyQuran;
import com.calridex.qurankareem.R;
import com.calridex.qurankareem.ds.Bookmark;
import com.calridex.qurankareem.util.ArabicUtilities;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

import java.util.ArrayList;
import java.util.Hashtable;

public class SurahAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Context context;
    /**
     * All five arrays are indexed by zero-based row. getCount follows data, so the others must be
     * at least as long.
     */
    private String[] data;
    private String[] dataArabic;
    private int[] verseCount;
    private String[] loc;
    private String[] meanings;

    public SurahAdapter(Context context) {
        data = context.getResources().getStringArray(R.array.surahs);
        dataArabic = context.getResources().getStringArray(R.array.surahs_arabic);
        verseCount = context.getResources().getIntArray(R.array.verse_count);
        loc = context.getResources().getStringArray(R.array.surah_location);
        meanings = context.getResources().getStringArray(R.array.surah_meaning);
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // The surah names array sets the row count.
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Views are looked up and listeners attached only when a row is inflated. A recycled row
        // reuses its holder and listeners.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.surahs_list_item, null);

            viewHolder = new ViewHolder();

            viewHolder.txtLoc = (TextView) convertView
                    .findViewById(R.id.txtLocation);
            viewHolder.txtTotalVerses = (TextView) convertView
                    .findViewById(R.id.txtTotalVerses);
            viewHolder.txtSurahName = (TextView) convertView
                    .findViewById(R.id.txtSurahName);
            viewHolder.txtSurahNameArabic = (TextView) convertView
                    .findViewById(R.id.txtSurahNameArabic);
            viewHolder.txtSurahNumber = (TextView) convertView
                    .findViewById(R.id.txtSurahNumber);
            viewHolder.btnPlayback = (ImageView) convertView
                    .findViewById(R.id.btnPlayback);
            viewHolder.txtBookmark = (TextView) convertView
                    .findViewById(R.id.txtBookmark);

            // The cast fails unless the context is a HolyQuran instance.
            viewHolder.txtBookmark.setOnClickListener((HolyQuran) context);
            viewHolder.btnPlayback.setOnClickListener((HolyQuran) context);

            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.txtSurahNameArabic.setTypeface(ArabicUtilities
                .getFace(context));
        // The tags are reset on every bind, because a recycled row may hold the number of another
        // surah. Row 0 gets 1.
        viewHolder.btnPlayback.setTag(position + 1);
        viewHolder.txtBookmark.setTag(position + 1);
        viewHolder.txtSurahNumber.setText((position + 1) + "-");

        // With font 1, the Arabic name is reshaped before it is shown.
        if (PreferenceUtil.getSelectedFont() == 1) {
            viewHolder.txtSurahNameArabic.setText(
                    ArabicUtilities.reshapeSentenceNoSpace(dataArabic[position]));

        } else
            viewHolder.txtSurahNameArabic.setText(dataArabic[position]);
        viewHolder.btnPlayback.setTag(position + 1);
        viewHolder.txtSurahName.setText(data[position]);
        viewHolder.txtLoc.setText(loc[position]);
        // Shows the meaning and the verse count, for example "meaning : 7".
        viewHolder.txtTotalVerses.setText(meanings[position] + " : "
                + verseCount[position]);
        // The bookmark table is fetched anew for every row that is bound. Its keys are one-based
        // surah numbers.
        Hashtable<Integer, ArrayList<Bookmark>> bookmarksHash = Util
                .getBookmarksNoLog();
        if (bookmarksHash != null && bookmarksHash.size() > 0) {
            if (bookmarksHash.containsKey(position + 1)) {
                ArrayList<Bookmark> bookmarks = bookmarksHash.get(position + 1);
                if (bookmarks != null && bookmarks.size() > 0) {
                    // The badge shows how many bookmarks the surah has.
                    viewHolder.txtBookmark.setVisibility(View.VISIBLE);
                    viewHolder.txtBookmark.setText(bookmarks.size() + "");
                } else {
                    // INVISIBLE rather than GONE, so rows keep the same layout whether or not they
                    // have a badge.
                    viewHolder.txtBookmark.setVisibility(View.INVISIBLE);
                    viewHolder.txtBookmark.setText("");
                }
            } else {
                viewHolder.txtBookmark.setText("");
                viewHolder.txtBookmark.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.txtBookmark.setText("");
            viewHolder.txtBookmark.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private static class ViewHolder {
        private TextView txtLoc;
        private TextView txtTotalVerses;
        private TextView txtSurahName;
        private TextView txtSurahNameArabic;
        private TextView txtSurahNumber;
        private ImageView btnPlayback;
        private TextView txtBookmark;
    }

}

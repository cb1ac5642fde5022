/*
 * A LinearLayout for a game-folder ad card. The four constructors pass straight to LinearLayout.
 * After inflation from XML, onFinishInflate looks up the cover, icon, title, description and
 * call-to-action children by id and keeps them in fields.
 */
package com.teltenia.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltenia.launcher.cool.R;

public class GameFolderAdRecommendView extends LinearLayout
{
	private ImageView cover;
	private ImageView icon;
	private TextView describe;
	private TextView title;
	private TextView call;
	
	public GameFolderAdRecommendView(Context context)
	{
		super(context);
	}

	public GameFolderAdRecommendView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GameFolderAdRecommendView(Context context,AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public GameFolderAdRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{

		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	@Override
	protected void onFinishInflate()
	{
		// findViewById returns null for an id that the inflated layout lacks, so that field stays
		// null.
		super.onFinishInflate();
		
		cover		= (ImageView) findViewById(R.id.game_folder_ad_cover);
		icon		= (ImageView) findViewById(R.id.game_folder_ad_icon);
		describe	= (TextView)  findViewById(R.id.game_folder_ad_describe);
		call		= (TextView)  findViewById(R.id.game_folder_ad_call);
		title		= (TextView)  findViewById(R.id.game_folder_ad_title);
	}		
}

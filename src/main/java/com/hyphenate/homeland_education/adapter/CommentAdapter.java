/*
 * Lists comments, each row showing a star rating, the commenter's full name, a time and the
 * comment text. Rows are recycled through a ViewHolder kept in the row's tag. Neither setData nor
 * addData redraws, so the caller must call notifyDataSetChanged after either one.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.CommentContent;

import java.util.List;

public class CommentAdapter extends BaseAdapter{
	LayoutInflater inflater;
	List<CommentContent> commentContentList;
	public CommentAdapter(Context context,List<CommentContent> commentContentList){
	  inflater = LayoutInflater.from(context);
	  this.commentContentList = commentContentList;
	}
	
	/**
	 * Adds into the list held now, which may be the one passed to the constructor; a null list
	 * here fails.
	 */
	public void addData(List<CommentContent> commentContentList){
		this.commentContentList.addAll(commentContentList);
	}
	
	public void setData(List<CommentContent> commentContentList){
		this.commentContentList = commentContentList;
	}
	@Override
	public int getCount() {
		return commentContentList == null ? 0 : commentContentList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The item is fetched before the row is set up, so position must be within the list.
		CommentContent content = commentContentList.get(position);
		if(convertView == null){
			convertView = inflater.inflate(R.layout.tinycourse_detail_comment_lv_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// T1 is parsed as the rating, so "4.5" gives a rating of 4.5. A null or non-numeric value
		// throws from Float.parseFloat.
		holder.rt_score.setRating(Float.parseFloat(content.getT1()));
		
		holder.tv_username.setText(content.getFullName());
		holder.tv_time.setText(content.getTime());
		holder.tv_comment.setText(content.getCommentContent());
		return convertView;
	}

	class ViewHolder{
		@Bind(R.id.rt_score) RatingBar rt_score;
		@Bind(R.id.tv_username) TextView tv_username;
		@Bind(R.id.tv_time) TextView tv_time;
		@Bind(R.id.tv_comment) TextView tv_comment;
		public ViewHolder(View root){
			ButterKnife.bind(this, root);
		}
	}
}

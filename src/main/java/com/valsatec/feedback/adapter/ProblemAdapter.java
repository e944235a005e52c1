/*
 * Shows a list of ProblemBean entries in an Android list view, one row per entry with its question
 * and its answer prefixed by "答:". Callers pass the whole list to setProblems, which triggers a
 * redraw. getView then fills rows, reusing inflated rows through a ViewHolder stored in each row's
 * tag.
 */
package com.valsatec.feedback.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsatec.R;
import com.valsatec.feedback.bean.ProblemBean;

import java.util.List;

public class ProblemAdapter extends BaseAdapter {

	private Context context;
	private List<ProblemBean> problems;
	
	public ProblemAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * Stores the caller's list reference without copying it, then tells attached views to query
	 * getCount and getView again.
	 */
	public void setProblems(List<ProblemBean> problems) {
		this.problems = problems;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setProblems is first
		// called.
		return problems == null ? 0 : problems.size();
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
		final ViewHolder holder;
		final ProblemBean problem = problems.get(position);
		
		// Only a new row inflates the layout and looks up its two text views; a recycled row takes
		// the holder from its tag instead.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.fragment_problem_item,null); 
			holder.questionView = (TextView) convertView.findViewById(R.id.w_feedback_problem_item_q);
			holder.answerView = (TextView) convertView.findViewById(R.id.w_feedback_problem_item_a);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.questionView.setText(problem.getQuestion());
		holder.answerView.setText("答:"+problem.getAnswer());
		return convertView;
	}

	class ViewHolder {
		TextView questionView;
		TextView answerView;
	}
}

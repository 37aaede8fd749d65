/*
 * Stores the loaded schools on the form and opens its school picker, after VoteJoinListener has
 * dismissed the progress dialog; the list is stored unchecked, even when it is null.
 */
package com.cmcc.wificity.zactivityarea;

import com.cmcc.wificity.zactivityarea.bean.SchoolBean;

import java.util.List;

/** Callbacks for loading the schools; shows the picker. */
final class SchoolListResultListener extends VoteJoinListener<List<SchoolBean>> {

	SchoolListResultListener(AAVoteJoinActivity activity) {
		super(activity);
	}

	@Override
	void done(List<SchoolBean> list) {
		activity.schools = list;
		activity.showSchoolDialog();
	}
}

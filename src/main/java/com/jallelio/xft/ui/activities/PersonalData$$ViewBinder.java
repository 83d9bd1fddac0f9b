/*
 * Connects each widget field of a PersonalData screen to the view found under its layout id, and
 * later drops those references. bind looks up every id in the source through the ButterKnife
 * finder, treats each of these views as required, casts it to the field's type and stores it on
 * the target. unbind sets the same fifteen fields back to null, so the activity stops holding the
 * views once it is unbound.
 */
package com.jallelio.xft.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jallelio.xft.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalData$$ViewBinder<T extends PersonalData> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One scratch variable is reused for every lookup: each pair of lines first finds the
		// view, then casts it and stores it in the target field. The quoted text names the field
		// in any error the finder raises for a missing or wrongly typed view, so a layout id that
		// no longer exists fails here with a readable message.
		View view;
		view = finder.findRequiredView(source, R.id.per_pdata_toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.per_pdata_toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.headView, "field 'circleImageView'");
		target.circleImageView = finder.castView(view, R.id.headView, "field 'circleImageView'");
		view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
		target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
		view = finder.findRequiredView(source, R.id.real_name, "field 'realName'");
		target.realName = finder.castView(view, R.id.real_name, "field 'realName'");
		view = finder.findRequiredView(source, R.id.sex, "field 'sexTv'");
		target.sexTv = finder.castView(view, R.id.sex, "field 'sexTv'");
		view = finder.findRequiredView(source, R.id.sex_layout, "field 'sexLayout'");
		target.sexLayout = finder.castView(view, R.id.sex_layout, "field 'sexLayout'");
		view = finder.findRequiredView(source, R.id.identity_layout, "field 'identityLayout'");
		target.identityLayout = finder.castView(view, R.id.identity_layout, "field 'identityLayout'");
		view = finder.findRequiredView(source, R.id.identity, "field 'identityTv'");
		target.identityTv = finder.castView(view, R.id.identity, "field 'identityTv'");
		view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
		target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
		view = finder.findRequiredView(source, R.id.position_name, "field 'positionNm'");
		target.positionNm = finder.castView(view, R.id.position_name, "field 'positionNm'");
		view = finder.findRequiredView(source, R.id.mailing_address, "field 'address'");
		target.address = finder.castView(view, R.id.mailing_address, "field 'address'");
		view = finder.findRequiredView(source, R.id.profile, "field 'profile'");
		target.profile = finder.castView(view, R.id.profile, "field 'profile'");
		view = finder.findRequiredView(source, R.id.keep, "field 'keepBtn'");
		target.keepBtn = finder.castView(view, R.id.keep, "field 'keepBtn'");
		// The tip label is bound under a generic layout id. Renaming it in the layout means
		// changing this id and the matching annotation in PersonalData together.
		view = finder.findRequiredView(source, R.id.textView62, "field 'changetip'");
		target.changetip = finder.castView(view, R.id.textView62, "field 'changetip'");
		view = finder.findRequiredView(source, R.id.qq_num, "field 'qqEdit'");
		target.qqEdit = finder.castView(view, R.id.qq_num, "field 'qqEdit'");
	}

	@Override
	public void unbind(T target) {
		// This must clear exactly the fields bind sets. A field added to bind but not here would
		// keep its view referenced after unbind.
		target.toolbar = null;
		target.circleImageView = null;
		target.userName = null;
		target.realName = null;
		target.sexTv = null;
		target.sexLayout = null;
		target.identityLayout = null;
		target.identityTv = null;
		target.companyName = null;
		target.positionNm = null;
		target.address = null;
		target.profile = null;
		target.keepBtn = null;
		target.changetip = null;
		target.qqEdit = null;
	}
}

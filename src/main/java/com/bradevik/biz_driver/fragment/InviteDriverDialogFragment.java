/*
 * A two-field dialog that passes an invite to its host. The host creates it with newInstance, sets
 * a listener and shows it. ButterKnife binds the fields in onCreateView and releases them in
 * onDestroyView. Both buttons close the dialog, but only the invite button calls the listener, and
 * only when a listener has been set.
 */
package com.bradevik.biz_driver.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bradevik.biz_driver.R;
import com.bradevik.biz_driver.R2;

/**
 * 邀请驾驶员: asks for the identity number and the name, hands both (trimmed) to the listener and
 * closes.
 */
public class InviteDriverDialogFragment extends DialogFragment {

    @BindView(R2.id.edt_identity_no)
    EditText edtIdentityNo;
    @BindView(R2.id.edt_inviter_name)
    EditText edtInviterName;

    private Unbinder unbinder;
    /**
     * Not kept in the arguments or saved state, so after the fragment is recreated this is null
     * and invite only closes the dialog.
     */
    private OnInviteClickListener onInviteClickListener;

    public interface OnInviteClickListener {
        void onInviteClick(String identityNo, String name);
    }

    public static InviteDriverDialogFragment newInstance() {
        return new InviteDriverDialogFragment();
    }

    public void setOnInviteClickListener(OnInviteClickListener listener) {
        this.onInviteClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is used as a plain view instead of a dialog. The
        // no-title request must also come before the dialog gets its content, which is why it runs
        // here.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_invite_driver, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R2.id.btn_cancel, R2.id.btn_invite})
    public void onViewClicked(View view) {
        // Cancel skips straight to dismissal. Empty fields reach the listener as empty strings,
        // since nothing is checked here.
        if (view.getId() == R.id.btn_invite && onInviteClickListener != null) {
            onInviteClickListener.onInviteClick(edtIdentityNo.getText().toString().trim(),
                    edtInviterName.getText().toString().trim());
        }
        // Unlike dismiss(), dismissAllowingStateLoss() does not throw when the host has already
        // saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound EditText fields so the destroyed views are not held after this point.
        unbinder.unbind();
    }
}

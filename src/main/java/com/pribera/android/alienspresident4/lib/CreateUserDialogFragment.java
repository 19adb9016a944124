/*
 * Lets a player type a name in a dialog fragment. newInstance keeps the title in the arguments
 * bundle, which the fragment manager restores on re-creation. onCreateView shows that title and
 * wires both buttons to sendAction, which hands the trimmed text and the button code to the host
 * activity and closes the dialog.
 */
package com.pribera.android.alienspresident4.lib;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Asks for a player's name. Save and Cancel each hand the typed name to the host activity, which
 * must implement CreateUserDialogFragmentListener, then close the dialog.
 */
public class CreateUserDialogFragment extends DialogFragment {

	public interface CreateUserDialogFragmentListener {
		/** clickedButton is DialogInterface.BUTTON_POSITIVE for Save, BUTTON_NEGATIVE for Cancel. */
		void onDialogAction(String playerName, int clickedButton);
	}

	private static final String ARG_TITLE = "title";

	/**
	 * Build the fragment here, not with the constructor: onCreateView reads the title from the
	 * arguments and would fail on a null bundle.
	 */
	public static CreateUserDialogFragment newInstance(String title) {
		CreateUserDialogFragment objFragment = new CreateUserDialogFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);
		objFragment.setArguments(args);
		return objFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_savescore, container, false);
		((TextView) view.findViewById(R.id.textDialog)).setText(getArguments().getString(ARG_TITLE));
		final EditText editName = (EditText) view.findViewById(R.id.editDialog);

		view.findViewById(R.id.btnDialogSave).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendAction(editName.getText().toString(), DialogInterface.BUTTON_POSITIVE);
			}
		});
		view.findViewById(R.id.btnDialogCancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendAction(editName.getText().toString(), DialogInterface.BUTTON_NEGATIVE);
			}
		});
		return view;
	}

	private void sendAction(String strPlayerName, int intButton) {
		((CreateUserDialogFragmentListener) requireActivity()).onDialogAction(strPlayerName.trim(), intButton);
		dismiss();
	}
}

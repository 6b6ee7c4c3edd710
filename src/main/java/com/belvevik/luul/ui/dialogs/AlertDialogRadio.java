package com.belvevik.luul.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * A dialog with a single-choice list that hands the chosen position to its owner on the positive
 * button
 */
public class AlertDialogRadio extends DialogFragment {

	/**
	 * Gets the chosen position and the dialog's tag when the positive button is tapped
	 */
	public interface AlertDialogRadioOwner {
		void onAlertDialogRadioItemSelected(int selectedRadioPosition, String tag);
	}

	private CharSequence title;
	private CharSequence[] radioButtonContentList;
	private int selectedRadioPosition;
	private CharSequence positiveButtonText;
	private CharSequence cancelButtonText;
	private AlertDialogRadioOwner owner;

	public static void show(FragmentManager fragmentManager, String tag, CharSequence title,
			CharSequence[] radioButtonContentList, int defaultSelectedRadioPosition, CharSequence positiveButtonText,
			CharSequence cancelButtonText, AlertDialogRadioOwner owner) {
		AlertDialogRadio dialog = new AlertDialogRadio();
		dialog.title = title;
		dialog.radioButtonContentList = radioButtonContentList;
		dialog.selectedRadioPosition = defaultSelectedRadioPosition;
		dialog.positiveButtonText = positiveButtonText;
		dialog.cancelButtonText = cancelButtonText;
		dialog.owner = owner;
		dialog.show(fragmentManager, tag);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setTitle(title)
				.setSingleChoiceItems(radioButtonContentList, selectedRadioPosition, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						selectedRadioPosition = which;
					}
				}).setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						owner.onAlertDialogRadioItemSelected(selectedRadioPosition, getTag());
					}
				}).setNegativeButton(cancelButtonText, null).create();
	}
}

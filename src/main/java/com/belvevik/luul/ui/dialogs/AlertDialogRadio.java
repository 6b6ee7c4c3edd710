/*
 * Builds a single-choice dialog through show, which packs the texts and the default position into
 * arguments and names the owner fragment as target. onCreateDialog reads them back. Tapping an
 * item overwrites the stored position, and the positive button reports it together with the
 * dialog's tag.
 */
package com.belvevik.luul.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * A dialog with a single-choice list that hands the chosen position to its owner on the positive
 * button. Its texts and choice live in its arguments and its owner is its target fragment, so a
 * recreated dialog keeps them.
 */
public class AlertDialogRadio extends DialogFragment {

	/**
	 * Gets the chosen position and the dialog's tag when the positive button is tapped
	 */
	public interface AlertDialogRadioOwner {
		void onAlertDialogRadioItemSelected(int selectedRadioPosition, String tag);
	}

	/**
	 * The bound makes the owner both a Fragment and an AlertDialogRadioOwner, which is what the
	 * cast in the positive listener relies on.
	 */
	public static <T extends Fragment & AlertDialogRadioOwner> void show(FragmentManager fragmentManager, String tag,
			CharSequence title, CharSequence[] radioButtonContentList, int defaultSelectedRadioPosition,
			CharSequence positiveButtonText, CharSequence cancelButtonText, T owner) {
		AlertDialogRadio dialog = new AlertDialogRadio();
		Bundle arguments = new Bundle();
		arguments.putCharSequence("title", title);
		arguments.putCharSequenceArray("radioButtonContentList", radioButtonContentList);
		arguments.putInt("selectedRadioPosition", defaultSelectedRadioPosition);
		arguments.putCharSequence("positiveButtonText", positiveButtonText);
		arguments.putCharSequence("cancelButtonText", cancelButtonText);
		dialog.setArguments(arguments);
		dialog.setTargetFragment(owner, 0);
		// The tag is handed back to the owner, so one owner can tell several dialogs apart.
		dialog.show(fragmentManager, tag);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Bundle arguments = getArguments();
		// The negative button has a null listener, so it only dismisses the dialog and the owner
		// hears nothing.
		return new AlertDialog.Builder(getActivity()).setTitle(arguments.getCharSequence("title"))
				.setSingleChoiceItems(arguments.getCharSequenceArray("radioButtonContentList"),
						arguments.getInt("selectedRadioPosition"), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Writing into the arguments bundle keeps the pick with the fragment's
						// saved state, so a recreated dialog starts from it.
						arguments.putInt("selectedRadioPosition", which);
					}
				}).setPositiveButton(arguments.getCharSequence("positiveButtonText"), new DialogInterface.OnClickListener() {

					// If no item was tapped, the position reported is the default passed to show.
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((AlertDialogRadioOwner) getTargetFragment()).onAlertDialogRadioItemSelected(
								arguments.getInt("selectedRadioPosition"), getTag());
					}
				}).setNegativeButton(arguments.getCharSequence("cancelButtonText"), null).create();
	}
}

/*
 * Builds a two-button dialog from values gathered by the Builder: create() inflates
 * dialog_normal_layout, hides the title when none was set, sets the message and wires both buttons
 * through one helper that hands the dialog and a DialogInterface button code to the listener. The
 * positive button takes focus first.
 */
package com.dalrerio.eaglelauncher.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.dalrerio.eaglelauncher.R;

/**
 * A yes/no dialog in the launcher's style: an optional title, a message and two buttons. A
 * button with no listener just closes the dialog.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context, R.style.Dialog);
	}

	public static class Builder {
		private final Context context;
		/**
		 * A string resource id; 0, the default, means no title.
		 */
		private int title;
		private String message;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(int title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(int message) {
			// Resolved to text at once; a later setMessage of either kind replaces it.
			this.message = context.getString(message);
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
			negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			dialog.setContentView(R.layout.dialog_normal_layout);
			TextView titleView = (TextView) dialog.findViewById(R.id.pop_title);
			if (title != 0) {
				titleView.setText(title);
			} else {
				titleView.setVisibility(View.GONE);
			}
			((TextView) dialog.findViewById(R.id.message)).setText(message);
			bind(dialog, R.id.positiveButton, positiveListener, DialogInterface.BUTTON_POSITIVE);
			bind(dialog, R.id.negativeButton, negativeListener, DialogInterface.BUTTON_NEGATIVE);
			// Gives the positive button first focus, so pressing select right after the dialog
			// opens triggers it.
			dialog.findViewById(R.id.positiveButton).requestFocus();
			return dialog;
		}

		private void bind(final CustomDialog dialog, int id,
				final DialogInterface.OnClickListener listener, final int which) {
			dialog.findViewById(id).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// With a listener set, the dialog stays open unless the listener dismisses
						// it; BUTTON_POSITIVE or BUTTON_NEGATIVE tells a shared listener which
						// button was pressed.
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
	}
}

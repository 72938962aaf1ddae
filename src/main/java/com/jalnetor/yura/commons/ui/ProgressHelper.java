package com.jalnetor.yura.commons.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jalnetor.yura.commons.text.StringUtils;

/**
 * Tracks a single progress dialog in static state; each showProgress call replaces the tracked
 * dialog and the caller's cancel listener.
 */
public class ProgressHelper {
	// Ventana que muestra el progreso
	protected static ProgressDialog progressDialog;
	// Listener del llamador
	static DialogInterface.OnCancelListener cancelListener;
	// Cuando se cancela el dialogo
	private static DialogInterface.OnCancelListener defaultCancelListener;

	/**
	 * Muestra el dialogo con el mensaje y la barra infinita. (que se puede
	 * cancelar)
	 * 
	 * @param message
	 *            Mensaje a mostrar
	 */
	public static final ProgressDialog showProgress(Context context, String message) {
		// This overload and the title overload are always cancelable.
		return showProgress(context, null, message);
	}

	public static final ProgressDialog showProgress(Context context, String title, String message) {
		return showProgress(context, title, message, true, null);
	}

	/**
	 * Muestra el dialogo con el mensaje y la barra infinita.
	 * 
	 * @param message
	 *            Mensaje a mostrar
	 * @param cancelable
	 *            Verdadero si la ventana se puede cancelar.
	 */
	public static final ProgressDialog showProgress(Context context, String message, boolean cancelable) {
		return showProgress(context, message, cancelable, null);
	}

	/**
	 * Muestra el dialogo con el mensaje y la barra infinita. (que se puede
	 * cancelar)
	 * 
	 * @param message
	 *            Mensaje a mostrar
	 * @param cancelListener
	 *            Listener para cuando se cancela el dialogo.
	 */
	public static final ProgressDialog showProgress(Context context, String message, DialogInterface.OnCancelListener cancelListener) {
		return showProgress(context, message, true, cancelListener);
	}

	/**
	 * Muestra el mensaje en en el dialog de progreso
	 * 
	 * @param message
	 *            Mensaje a mostrar
	 * @param cancelable
	 *            Si la barra se puede cancelar o no.
	 * @param cancelListener
	 *            Listener para cuando se cancela el dialogo.
	 */
	public static final ProgressDialog showProgress(Context context, String message, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		return showProgress(context, null, message, cancelable, cancelListener);
	}

	public static final ProgressDialog showProgress(Context context, String title, String message, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		// A dialog that is already showing is dismissed before the reference to it is
		// replaced.
		dismissProgress();
		progressDialog = new ProgressDialog(context);
		if (!StringUtils.isNullOrEmpty(title)) {
			progressDialog.setTitle(title);
		}
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(cancelable);
		// The shared default listener clears the tracked dialog before forwarding to the caller's
		// listener, which is kept in a static field.
		progressDialog.setOnCancelListener(getDefaultCancelListener());
		ProgressHelper.cancelListener = cancelListener;
		progressDialog.show();
		return progressDialog;
	}

	/**
	 * Oculta el dialogo de progreso.
	 */
	public static final void dismissProgress() {
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Obtiene si la ventana esta activa o no
	 * 
	 * @return verdadero si la ventana se esta mostrando.
	 */
	public static final boolean isProgressShowing() {
		boolean show = false;
		if (progressDialog == null) {
			show = false;
		} else {
			show = progressDialog.isShowing();
		}
		return show;
	}

	// ----------------
	// Eventos
	// ---------------

	private static DialogInterface.OnCancelListener getDefaultCancelListener() {
		if (defaultCancelListener == null) {
			defaultCancelListener = new CancelListener();
		}
		return defaultCancelListener;
	}
}

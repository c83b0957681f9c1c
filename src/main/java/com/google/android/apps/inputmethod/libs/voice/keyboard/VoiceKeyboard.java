/*
 * Runs a voice-input keyboard: it binds a speech recognition service, shows a recognition view
 * whose content follows the current KeyboardState, and sends the top result to the keyboard
 * delegate as a soft key event. Activation checks voice support, service availability and a stored
 * legal-notice flag, then either starts listening or posts handler message 3 or 2.
 * resetRecognition is the shared teardown: it cancels a running session, returns state to
 * NOT_INITIALIZED, drops pending handler messages and dismisses both dialogs. initialize must run
 * before the views or activation are used, since it sets the context, delegate and preferences
 * they read. Subclasses choose the recognition language and waveform colours.
 */
package com.google.android.apps.inputmethod.libs.voice.keyboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboard;
import com.google.android.apps.inputmethod.libs.framework.core.IKeyboardDelegate;
import com.google.android.apps.inputmethod.libs.framework.core.IKeyboardViewOwner;

import java.io.ByteArrayOutputStream;
import java.util.List;

import unnamed.Candidate;
import unnamed.DialogUtils;
import unnamed.ExternalLinkSpan;
import unnamed.ImeConfig;
import com.google.android.apps.inputmethod.libs.framework.core.KeyData;
import unnamed.KeyboardState;
import unnamed.LinkClickAction;
import unnamed.NoticeAcceptAction;
import unnamed.NoticeDeclineAction;
import unnamed.RecognitionService;
import unnamed.RecognitionServiceListener;
import unnamed.VoiceAvailability;
import unnamed.VoiceKeyboardHandler;
import unnamed.Preferences;
import unnamed.VoiceSettingsManager;
import unnamed.VoiceSupport;
import unnamed.VoiceViewConstants;

public abstract class VoiceKeyboard implements IKeyboard, IKeyboardViewOwner, RecognitionViewFactory$RecognitionUiListener {
    /**
     * Attempt count for the current session; reset to 0 before each fresh start from onActivate or
     * a language change.
     */
    public int retryCount;
    public RecognitionViewFactory recognitionView;
    /**
     * Decides which screen getBodyView shows; isRecognizing treats INITIALIZING, LISTENING and
     * WORKING as an active session.
     */
    public KeyboardState state = KeyboardState.NOT_INITIALIZED;
    protected Context context;
    public IKeyboardDelegate keyboardDelegate;
    private int errorCode;
    private final RecognitionServiceListener serviceListener;
    private boolean activated;
    /**
     * Audio bytes shown in the WORKING view, passed from offset 0 up to the buffer's current size.
     */
    private final ByteArrayOutputStream audioBuffer = new ByteArrayOutputStream();
    private boolean connected;
    private AlertDialog noticeDialog;
    private Dialog termsDialog;
    private Preferences preferences;
    private final Handler handler;
    /**
     * True while the terms or notice dialog is up; onActivate does nothing else while it is set.
     */
    private boolean dialogShowing;
    protected boolean offlineRecognition;
    private final Runnable acceptAction = new NoticeAcceptAction(this);
    private final Runnable declineAction = new NoticeDeclineAction(this);
    private final Runnable linkAction = new LinkClickAction(this);
    private final RecognitionService recognitionService;

    /**
     * These static accessors give code outside the class access to private fields; each setter
     * returns the value it stored.
     */
    public static int setErrorCode(VoiceKeyboard voiceKeyboard, int errorCode) {
        voiceKeyboard.errorCode = errorCode;
        return errorCode;
    }

    public static AlertDialog setNoticeDialog(VoiceKeyboard voiceKeyboard, AlertDialog noticeDialog) {
        voiceKeyboard.noticeDialog = noticeDialog;
        return noticeDialog;
    }

    public static Dialog setTermsDialog(VoiceKeyboard voiceKeyboard, Dialog termsDialog) {
        voiceKeyboard.termsDialog = termsDialog;
        return termsDialog;
    }

    public static Handler getHandler(VoiceKeyboard voiceKeyboard) {
        return voiceKeyboard.handler;
    }

    public static Preferences getPreferences(VoiceKeyboard voiceKeyboard) {
        return voiceKeyboard.preferences;
    }

    public static RecognitionService getRecognitionService(VoiceKeyboard voiceKeyboard) {
        return voiceKeyboard.recognitionService;
    }

    public static RecognitionServiceListener getServiceListener(VoiceKeyboard voiceKeyboard) {
        return voiceKeyboard.serviceListener;
    }

    public static ByteArrayOutputStream getAudioBuffer(VoiceKeyboard voiceKeyboard) {
        return voiceKeyboard.audioBuffer;
    }

    public static boolean isConnected(VoiceKeyboard voiceKeyboard) {
        return voiceKeyboard.connected;
    }

    public static boolean setConnected(VoiceKeyboard voiceKeyboard, boolean connected) {
        voiceKeyboard.connected = connected;
        return connected;
    }

    /**
     * The listener and handler are built with this instance here, so both exist before initialize
     * binds the service.
     */
    public VoiceKeyboard(RecognitionService recognitionService) {
        this.recognitionService = recognitionService;
        this.serviceListener = new RecognitionServiceListener(this, (byte) 0);
        this.handler = new VoiceKeyboardHandler(this);
    }

    // Sends the top recognition result to the delegate as a soft key event.
    public void commitCandidate(List list) {
        // A null or empty list sends nothing, and only the first element is used.
        if (list != null) {
            if (list.size() > 0) {
                KeyData keyData = new KeyData(-10009, null, null, list.get(0));
                keyboardDelegate.handleSoftKeyEvent(keyData);
            }
        }
    }

    @Override
    public void appendTextCandidates(List list, Candidate candidateInfo, boolean z) {
    }

    @Override
    public void setReadingTextCandidates(List list) {
    }

    @Override
    public boolean setComposingText(CharSequence charSequence) {
        return false;
    }

    @Override
    public void textCandidatesUpdated(boolean z) {
    }

    /**
     * Uses a new RecognitionService when none is supplied.
     */
    public VoiceKeyboard() {
        this(new RecognitionService());
    }

    @Override
    public void initialize(Context context, IKeyboardDelegate keyboardDelegate, ImeConfig imeConfig) {
        this.context = context;
        this.keyboardDelegate = keyboardDelegate;
        // Binds to the service by fixed package and class names, passing the listener built in the
        // constructor; preferences are loaded only after binding.
        this.recognitionService.bind(context, this.serviceListener, "com.google.android.voicesearch", "com.google.android.voicesearch.GoogleRecognitionService");
        this.preferences = Preferences.getInstance(context);
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void beginBatchChangeState() {
    }

    @Override
    public void endBatchChangeState() {
    }

    @Override
    public void changeState(int i, boolean z) {
    }

    /**
     * Only state 0 is supported, matching getState, which always reports 0; changeState and the
     * batch calls do nothing.
     */
    @Override
    public boolean isStateSupported(int i) {
        return i == 0;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public View getBodyView() {
        // The view is created once and kept until discardBodyView; the offline flag is read at
        // creation and again on a language change.
        if (recognitionView == null) {
            recognitionView = new RecognitionViewFactory(context, this, keyboardDelegate.getBodyParentView(), getWaveformColors());
            offlineRecognition = recognitionView.isOfflineRecognition();
        }
        // NOT_INITIALIZED and INITIALIZING share the initializing screen; any other KeyboardState
        // value throws IllegalStateException.
        switch (state) {
            case NOT_INITIALIZED:
            case INITIALIZING:
                recognitionView.showInitializing();
                break;
            case LISTENING:
                recognitionView.showListening();
                break;
            case WORKING:
                recognitionView.showWorking(audioBuffer, 0, audioBuffer.size());
                break;
            case ERROR:
                recognitionView.showError(errorCode, connected);
                break;
            default:
                throw new IllegalStateException();
        }
        View view = recognitionView.getView();
        float dimension;
        ViewGroup.LayoutParams layoutParams;
        // If the height dimension is missing, the view is returned at its existing size.
        try {
            dimension = context.getResources().getDimension(2131165190);
        } catch (Resources.NotFoundException e) {
            view.setVisibility(View.VISIBLE);
            return view;
        }
        // The view must be a ViewGroup here. Height is the dimension times heightScale, truncated:
        // a 200.0 dimension with a scale of 1.5 gives 300 pixels. With no layout params the height
        // is left as it is.
        layoutParams = ((ViewGroup) view).getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = (int) (dimension * VoiceViewConstants.heightScale);
            ((ViewGroup) view).setLayoutParams(layoutParams);
        }
        view.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void discardHeaderView() {
    }

    @Override
    public void discardBodyView() {
        recognitionView = null;
    }

    @Override
    public void discardKeyboardView(View view) {
    }

    @Override
    public void close() {
        // Teardown runs before unbinding, so a running session is cancelled while the service is
        // still bound.
        resetRecognition();
        if (recognitionService != null) {
            recognitionService.unbind();
        }
    }

    @Override
    public void onActivate(EditorInfo editorInfo) {
        // Set first so that exitVoiceInput, reached below, can switch back to the previous input
        // bundle.
        activated = true;
        if (!dialogShowing) {
            if (recognitionView != null) {
                recognitionView.setActive(false);
            }
            if (!dialogShowing) {
                try {
                    // When voice support reports true the method ends here, leaving voice input
                    // only if it is disabled in settings; the checks below run only when support
                    // reports false or throws.
                    if (VoiceSupport.isSupported(context)) {
                        if (!VoiceSettingsManager.getInstance(context).isVoiceInputEnabled()) {
                            exitVoiceInput();
                        }
                        return;
                    }
                } catch (Exception e) {
                    // Falls through to the regular voice input flow.
                }
                // Without the service, message 3 is queued; with it, listening starts only once
                // the legal-notice flag is stored, and otherwise message 2 is queued. The
                // hasMessages checks keep at most one of each queued across repeated activations.
                if (!isServiceAvailable()) {
                    if (handler.hasMessages(3)) {
                        return;
                    }
                    handler.sendMessage(Message.obtain(handler, 3));
                    return;
                } else if (preferences.getBoolean("voice_legal_notice_accepted", false)) {
                    retryCount = 0;
                    startListening();
                    return;
                } else if (handler.hasMessages(2)) {
                    return;
                } else {
                    handler.sendMessage(Message.obtain(handler, 2));
                    return;
                }
            }
        }
    }

    protected boolean isServiceAvailable() {
        return VoiceAvailability.isAvailable(context);
    }

    public void startListening() {
        // Does nothing until getBodyView has created the view.
        if (recognitionView != null) {
            recognitionView.setActive(true);
            state = KeyboardState.INITIALIZING;
            recognitionView.showInitializing();
            // An active session is cancelled before a new one starts, so only one runs at a time.
            if (isRecognizing()) {
                recognitionService.cancel();
            }
            recognitionService.startRecognition(getRecognitionLanguage());
            // Timeout message for a recognition session.
            handler.removeMessages(12);
            // Removing first leaves at most one timeout pending; it fires 60000 ms, that is 60
            // seconds, after the latest start.
            handler.sendMessageDelayed(handler.obtainMessage(12), 60000);
        }
    }

    public void showTermsDialog() {
        // Needs the recognition view, whose window token anchors the dialog.
        CharSequence text = context.getText(2131231042);
        Runnable runnable = linkAction;
        SpannableString spannableString = new SpannableString(text);
        // Only web addresses become links.
        Linkify.addLinks(spannableString, Linkify.WEB_URLS);
        URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        // Replaces the plain links with spans that report clicks.
        for (URLSpan urlSpan : urlSpans) {
            int spanStart = spannableString.getSpanStart(urlSpan);
            int spanEnd = spannableString.getSpanEnd(urlSpan);
            int spanFlags = spannableString.getSpanFlags(urlSpan);
            String url = urlSpan.getURL();
            spannableString.removeSpan(urlSpan);
            spannableString.setSpan(new ExternalLinkSpan(url, context, runnable), spanStart, spanEnd, spanFlags);
        }
        // Dismissing the dialog posts message 10 to the handler; dialogShowing stays true until
        // onDialogDismissed runs.
        termsDialog = DialogUtils.showConfirmDialog(context, recognitionView.getView().getWindowToken(), null, spannableString, acceptAction, declineAction);
        termsDialog.setDismissMessage(Message.obtain(handler, 10));
        dialogShowing = true;
    }

    public void showNoticeDialog() {
        Context context = this.context;
        IBinder windowToken = recognitionView.getView().getWindowToken();
        CharSequence noticeText = this.context.getText(2131231043);
        // Both the yes button and the dismiss message post message 11 to the handler.
        Message yesMessage = Message.obtain(handler, 11);
        // Not cancelable, so the dialog closes only through its button or a dismiss call.
        AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).create();
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getText(android.R.string.yes), yesMessage);
        DialogUtils.showDialog(dialog, windowToken, null, noticeText);
        noticeDialog = dialog;
        noticeDialog.setDismissMessage(Message.obtain(handler, 11));
        dialogShowing = true;
    }

    public void onDialogDismissed() {
        dialogShowing = false;
    }

    private boolean isRecognizing() {
        return state == KeyboardState.INITIALIZING || state == KeyboardState.WORKING || state == KeyboardState.LISTENING;
    }

    private void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            // The dismiss message is cleared first so a teardown dismissal posts no message 10 or
            // 11; the showing flag is then cleared directly.
            dialog.setDismissMessage(null);
            dialog.dismiss();
            onDialogDismissed();
        }
    }

    @Override
    public void onDeactivate() {
        resetRecognition();
        activated = false;
    }

    @Override
    public void onChangeRecognitionLanguage() {
        // Requires the recognition view to exist; restarts listening with the retry count reset.
        offlineRecognition = recognitionView.isOfflineRecognition();
        retryCount = 0;
        startListening();
    }

    @Override
    public void onCloseView() {
        resetRecognition();
        exitVoiceInput();
    }

    /**
     * Messages 1 to 4 and 10 to 12 are removed so no queued step, dialog result or timeout runs
     * after reset.
     */
    public void resetRecognition() {
        if (recognitionService != null && isRecognizing()) {
            recognitionService.cancel();
        }
        this.state = KeyboardState.NOT_INITIALIZED;
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(10);
        handler.removeMessages(11);
        handler.removeMessages(12);
        dismissDialog(termsDialog);
        dismissDialog(noticeDialog);
    }

    public void exitVoiceInput() {
        // Switches away only while activated; onDeactivate clears the flag.
        if (activated) {
            keyboardDelegate.switchToPreviousInputBundle();
        }
    }

    @Override
    public boolean consumeKeyData(KeyData keyData) {
        boolean consumed;
        switch (keyData.keyCode) {
            // Back cancels recognition and leaves voice input. Every other key is reported as not
            // consumed.
            case KeyEvent.KEYCODE_BACK:
                resetRecognition();
                exitVoiceInput();
                consumed = true;
                break;
            default:
                consumed = false;
                break;
        }
        return consumed;
    }

    @Override
    public boolean returnToPrime(KeyData keyData) {
        return false;
    }

    /**
     * Language passed to startRecognition each time listening starts.
     */
    protected abstract String getRecognitionLanguage();

    /**
     * Colours passed to the recognition view when getBodyView first creates it.
     */
    protected abstract int[] getWaveformColors();
}

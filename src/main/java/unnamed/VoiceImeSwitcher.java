/*
 * Looks for an enabled Google input method with a voice subtype, then either reports whether one
 * exists or switches the current input method to it. Both public methods leave the search to
 * findVoiceIme. switchToVoiceIme passes a VoiceImeSelection to receive the match, while
 * isVoiceImeAvailable passes null. Any exception in either method yields false.
 */
package unnamed;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import java.util.Iterator;

public final class VoiceImeSwitcher
{

    public static boolean switchToVoiceIme( Context context )
    {
        boolean switchSuccess;
        switchSuccess = false;
        // Switching needs the service's window token, so only an InputMethodService context can
        // switch.
        if( !( context instanceof InputMethodService ) )
        {
            return false;
        }
        try
        {
            InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            VoiceImeSelection selection = new VoiceImeSelection((byte)0);
            if( findVoiceIme(inputMethodManager, selection) )
            {
                // The token comes from the attributes of the service's dialog window.
                inputMethodManager.setInputMethodAndSubtype(((InputMethodService)context).getWindow().getWindow().getAttributes().token, selection.inputMethod.getId(), selection.subtype);
                switchSuccess = true;
            }
        }
        catch( Exception e ) { }
        return switchSuccess;
    }

    public static boolean isVoiceImeAvailable( Context context )
    {
        boolean hasVoice = false;
        try
        {
            hasVoice = findVoiceIme((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE), null);
        }
        catch( Exception e ) { }
        return hasVoice;
    }

    private static boolean findVoiceIme(InputMethodManager inputMethodManager, VoiceImeSelection selection)
    {
        // Only API levels above 15 are searched, so older platforms always report no voice input.
        if( Build.VERSION.SDK_INT > 15 )
        {
            Iterator methods = inputMethodManager.getEnabledInputMethodList().iterator();
            do
            {
                if( !methods.hasNext() )
                {
                    break;
                }
                InputMethodInfo methodInfo = (InputMethodInfo)methods.next();
                // Input methods are tried in enabled-list order, and only those whose package name
                // starts with "com.google.android". The first enabled subtype with mode "voice"
                // wins.
                if( methodInfo.getComponent().getPackageName().startsWith("com.google.android") )
                {
                    // Passing true also includes implicitly enabled subtypes.
                    Iterator subtypes = inputMethodManager.getEnabledInputMethodSubtypeList(methodInfo, true).iterator();
                    while( subtypes.hasNext() )
                    {
                        InputMethodSubtype subtype = (InputMethodSubtype)subtypes.next();
                        if( "voice".equals(subtype.getMode()) )
                        {
                            if( selection != null )
                            {
                                selection.inputMethod = methodInfo;
                                selection.subtype = subtype;
                            }
                            return true;
                        }
                    }
                }
            } while( true );
        }
        return false;
    }

}

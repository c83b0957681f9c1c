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

    /**
     * Works only when the context is an InputMethodService, because the window token comes from
     * its window. Any exception, including a missing voice input method, yields false.
     */
    public static boolean switchToVoiceIme( Context context )
    {
        boolean switchSuccess;
        switchSuccess = false;
        if( !( context instanceof InputMethodService ) )
        {
            return false;
        }
        try
        {
            InputMethodManager inputmethodmanager = (InputMethodManager)context.getSystemService("input_method");
            // The selection stays empty unless findVoiceIme finds a voice subtype; only then is it
            // read for the switch.
            VoiceImeSelection voiceimeselection = new VoiceImeSelection((byte)0);
            if( findVoiceIme(inputmethodmanager, voiceimeselection) )
            {
                inputmethodmanager.setInputMethodAndSubtype(((InputMethodService)context).getWindow().getWindow().getAttributes().token, voiceimeselection.inputMethod.getId(), voiceimeselection.subtype);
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
            // Passing null makes the lookup a pure check that records nothing.
            hasVoice = findVoiceIme((InputMethodManager)context.getSystemService("input_method"), null);
        }
        catch( Exception e ) { }
        return hasVoice;
    }

    /**
     * Returns true for the first enabled subtype in "voice" mode of an enabled input method whose
     * package starts with "com.google.android". The selection, when given, receives that method
     * and subtype.
     */
    private static boolean findVoiceIme(InputMethodManager inputmethodmanager, VoiceImeSelection voiceimeselection)
    {
        // On SDK 15 and lower nothing is searched and the result is always false.
        if( Build.VERSION.SDK_INT > 15 )
        {
            Iterator iterator = inputmethodmanager.getEnabledInputMethodList().iterator();
            do
            {
                if( !iterator.hasNext() )
                {
                    break;
                }
                InputMethodInfo inputmethodinfo = (InputMethodInfo)iterator.next();
                if( inputmethodinfo.getComponent().getPackageName().startsWith("com.google.android") )
                {
                    // The true argument includes implicitly enabled subtypes as well as those
                    // chosen explicitly.
                    Iterator iterator1 = inputmethodmanager.getEnabledInputMethodSubtypeList(inputmethodinfo, true).iterator();
                    while( iterator1.hasNext() )
                    {
                        InputMethodSubtype inputmethodsubtype = (InputMethodSubtype)iterator1.next();
                        if( "voice".equals(inputmethodsubtype.getMode()) )
                        {
                            if( voiceimeselection != null )
                            {
                                voiceimeselection.inputMethod = inputmethodinfo;
                                voiceimeselection.subtype = inputmethodsubtype;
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

/*
 * Keeps one inflated SoftKeyboardView per layout id, so owners reuse views instead of inflating
 * them again. getInstance fetches a pool per Context from a static container whose creator is
 * KeyboardViewPoolCreator. getKeyboardView hands a view to the asking owner after telling any
 * other current owner to discard it. releaseAll tells every owner to discard, resets dimming and
 * empties both maps.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.apps.inputmethod.libs.framework.core.IKeyboardViewOwner;
import com.google.android.apps.inputmethod.libs.framework.core.KeyBasedInstanceContainer;
import com.google.android.apps.inputmethod.libs.framework.keyboard.SoftKeyboardView;

import java.util.Collection;
import java.util.HashMap;
import java.util.WeakHashMap;

/**
 * Class that keyboard view owners can use to reuse keyboard view instances from a pool
 */
public final class KeyboardViewPool {
	private final HashMap viewsById;
	private final LayoutInflater inflater;
	/**
	 * Maps each pooled view to its current owner, with views held as weak keys.
	 */
	private final WeakHashMap ownersByView;
	private static final KeyBasedInstanceContainer instances;

	static {
		KeyboardViewPoolCreator creator = new KeyboardViewPoolCreator();
		instances = new KeyBasedInstanceContainer(creator);
	}

	KeyboardViewPool(Context context, byte ignored) {
		this(context);
	}

	private KeyboardViewPool(Context context) {
		viewsById = MapFactory.newHashMap();
		ownersByView = new WeakHashMap();
		inflater = LayoutInflater.from(context);
	}

	public static KeyboardViewPool getInstance(Context context) {
		return ((KeyboardViewPool) instances.get(context));
	}

	public SoftKeyboardView getKeyboardView(IKeyboardViewOwner owner, int viewId, ViewGroup parent) {
		IKeyboardViewOwner currentOwner;
		SoftKeyboardView viewById = (SoftKeyboardView) viewsById.get(viewId);
		if (viewById == null) {
			viewById = (SoftKeyboardView) inflater.inflate(viewId, parent, false);
			viewsById.put(viewId, viewById);
		} else {
			// Example: owner A holds layout X, then B asks for X, so A is told to discard it and
			// the map then records B. If A asks again, nothing is discarded.
			currentOwner = (IKeyboardViewOwner) ownersByView.get(viewById);
			if ((currentOwner != owner) && (currentOwner != null)) {
				currentOwner.discardKeyboardView(viewById);
			}
		}
		ownersByView.put(viewById, owner);
		return viewById;
	}

	public void releaseAll() {
		for (SoftKeyboardView keyboardView : (Collection<SoftKeyboardView>) viewsById.values()) {
			IKeyboardViewOwner viewOwner = (IKeyboardViewOwner) ownersByView.get(keyboardView);
			if (viewOwner != null) {
				viewOwner.discardKeyboardView(keyboardView);
			}
			keyboardView.resetDim();
		}
		// Both maps are cleared after the loop, so the next request for any id inflates a new
		// view.
		viewsById.clear();
		ownersByView.clear();
	}
}

package app.animation.util;

import android.animation.Animator;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public class AnimatorUtils {

    private AnimatorUtils() {

    }

    /**
     * Append one animator to an array of animator.
     *
     * @param array    initial array of animator
     * @param animator animator to append
     * @return array of animator containing the initial array and the last animator
     */
    public static Animator[] append(Animator[] array, Animator animator) {
        // Always builds a new array one slot longer and leaves the input unchanged. A length-2
        // input gives length 3, with the animator at index 2.
        Animator[] newArray = new Animator[array.length + 1];
        int i = 0;
        for (Animator a : array) {
            newArray[i++] = a;
        }
        newArray[newArray.length - 1] = animator;
        return newArray;
    }
}

/*
 * Rx map step that casts the emitted object to a List and passes it to the fragment's filterChats.
 * It emits whatever list that method returns.
 */
package quaridor.connectlybase.ui.share;

import java.util.List;

final class FilterChatsFunc implements rx.functions.Func1 {

    private final ShareFeedsFragment fragment;

    private FilterChatsFunc(ShareFeedsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Func1 create(ShareFeedsFragment fragment) {
        return new FilterChatsFunc(fragment);
    }

    @Override
    public Object call(Object chats) {
        return fragment.filterChats((List) chats);
    }
}

package com.renrofen.libs.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/** The launcher's event bus: events posted under a tag reach those who observe that tag. */
public final class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();

    public static RxBus get() {
        return INSTANCE;
    }

    public void post(String tag, Object event) {
        bus.onNext(new Object[]{tag, event});
    }

    public Observable<Object> toObservable(final String tag) {
        return bus.filter(pair -> tag.equals(pair[0])).map(pair -> pair[1]);
    }
}

// Stand-in for com.jakewharton.rxbinding2:rxbinding-appcompat-v7 2.2.0 (RxSearchView), whose published class
// targets the support-library SearchView; this one binds androidx.appcompat's SearchView.
package com.jakewharton.rxbinding2.support.v7.widget;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * On subscribe, queryTextChanges emits the view's current query, then each later change, on the
 * main thread only. Disposing clears the view's query listener, so a new subscription replaces the
 * listener of an earlier one.
 */
public final class RxSearchView {

    @CheckResult
    @NonNull
    public static InitialValueObservable<CharSequence> queryTextChanges(@NonNull SearchView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new QueryTextChangesObservable(view);
    }

    private RxSearchView() {
    }

    private static final class QueryTextChangesObservable extends InitialValueObservable<CharSequence> {
        private final SearchView view;

        QueryTextChangesObservable(SearchView view) {
            this.view = view;
        }

        @Override
        protected void subscribeListener(Observer<? super CharSequence> observer) {
            if (!Preconditions.checkMainThread(observer)) {
                return;
            }
            Listener listener = new Listener(view, observer);
            observer.onSubscribe(listener);
            view.setOnQueryTextListener(listener);
        }

        @Override
        protected CharSequence getInitialValue() {
            return view.getQuery();
        }
    }

    private static final class Listener extends MainThreadDisposable implements SearchView.OnQueryTextListener {
        private final SearchView view;
        private final Observer<? super CharSequence> observer;

        Listener(SearchView view, Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            if (!isDisposed()) {
                observer.onNext(newText);
                return true;
            }
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        protected void onDispose() {
            view.setOnQueryTextListener(null);
        }
    }
}

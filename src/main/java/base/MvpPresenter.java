package base;

/**
 * A presenter of the old screens: it holds its view while the screen lives, and starts its work when
 * the view is first attached.
 */
public abstract class MvpPresenter<V extends MvpView> {

    private V view;
    private boolean attached;

    public void attachView(V view) {
        this.view = view;
        if (!attached) {
            attached = true;
            onFirstViewAttach();
        }
    }

    public void detachView() {
        view = null;
    }

    protected V getView() {
        return view;
    }

    protected void onFirstViewAttach() {
    }
}

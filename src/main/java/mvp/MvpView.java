package mvp;

/**
 * A view that a BasePresenter reports to.
 */
public interface MvpView {
}

package base;

/**
 * What a presenter of the old screens talks to: the screen, through its view contract.
 */
public interface MvpView {
}

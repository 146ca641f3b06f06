// Stand-in for android.arch.lifecycle:viewmodel (not served): the base class of the app's ViewModels.
package android.arch.lifecycle;

public abstract class ViewModel {
}

// Stand-in for ButterKnife's @BindView.
package butterknife;

/**
 * Takes no view id, unlike ButterKnife's, which requires one as its value.
 */
public @interface BindView {
}

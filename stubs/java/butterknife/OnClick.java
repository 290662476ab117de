// Stand-in for ButterKnife's @OnClick.
package butterknife;

/**
 * Has no id list, unlike ButterKnife's, whose value names the views.
 */
public @interface OnClick {
}

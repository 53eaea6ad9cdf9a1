// A small replacement written for this project, standing in for the pull-to-refresh library
// com.lcodecore.tkrefreshlayout: told when the header's closing animation has ended.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {

    void onAnimEnd();
}

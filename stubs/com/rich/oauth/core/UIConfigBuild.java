// Stand-in for RichAuth one-key login (not served): the look of the carrier's login page. No
// carrier page can open here (RichAuth answers that no carrier login is available), so the
// builder takes the settings and keeps none of them.
package com.rich.oauth.core;

import android.view.View;

import com.rich.oauth.callback.AuthLoginClickListener;
import com.rich.oauth.callback.OnPressBackListener;
import com.rich.oauth.callback.UncheckDialogAuthLoginListener;

public class UIConfigBuild {
    private UIConfigBuild() {
    }

    public static class Builder {
        public Builder setAuthContentView(View view) {
            return this;
        }

        public Builder setLoginBtnBg(int drawableRes) {
            return this;
        }

        public Builder setLoginBtnTextColor(int color) {
            return this;
        }

        public Builder setNumberSize(int size, boolean bold) {
            return this;
        }

        public Builder setNumberOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnMarginLeft(int margin) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setLoginBtnHight(int height) {
            return this;
        }

        public Builder setAuthPageWindowMode(boolean windowMode) {
            return this;
        }

        public Builder setAuthPageWindowWith(int width) {
            return this;
        }

        public Builder setAuthPageWindowHight(int height) {
            return this;
        }

        public Builder setAuthPageWindowOffsetX(int offsetX) {
            return this;
        }

        public Builder setAuthPageWindowOffsetY(int offsetY) {
            return this;
        }

        public Builder setAuthPageWindowBottom(int bottom) {
            return this;
        }

        public Builder setAuthPageWindowThemeId(int themeId) {
            return this;
        }

        public Builder setAutoClosAuthPage(boolean autoClose) {
            return this;
        }

        public Builder setBackButton(boolean show) {
            return this;
        }

        public Builder setUnCheckWay(int way) {
            return this;
        }

        public Builder setProtocol(String name, String url) {
            return this;
        }

        public Builder setSecondProtocol(String name, String url) {
            return this;
        }

        public Builder setPrivacyContentText(String text) {
            return this;
        }

        public Builder setUncheckDialogAuthLoginListener(UncheckDialogAuthLoginListener listener) {
            return this;
        }

        public Builder setOnPressBackListener(OnPressBackListener listener) {
            return this;
        }

        public Builder setAuthLoginClickListener(AuthLoginClickListener listener) {
            return this;
        }

        public UIConfigBuild build() {
            return new UIConfigBuild();
        }
    }
}

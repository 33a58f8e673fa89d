package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.jalnoria.eber.driver.modules.auth_document.presentation.view.DocumentWebViewActivity;
import com.jalnoria.eber.driver.modules.settings_detail.presentation.SettingsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.media.PreferenceHelper;
import app.network.ApiClient;

/**
 * The app's component injects a Hilt activity, and Hilt's view-model factory builds the settings
 * view model whose use case fetches the logged-in driver's settings from the stubs backend.
 */
@RunWith(AppRun.Runner.class)
@Config(application = EberDriver.class)
public class DependencyInjectionTest {

    @Test
    public void hiltActivityGetsSettingsViewModelThatLoadsSettings() {
        String url = AppRun.backend.url();
        ApiClient.baseUrl = url.substring(0, url.length() - 1);
        ApiClient.setLanguage("es");
        PreferenceHelper preferences = PreferenceHelper.getInstance(AppRun.context());
        preferences.putProviderId("prov_0001");
        preferences.putSessionToken("tok_prov_0001");

        DocumentWebViewActivity activity = (DocumentWebViewActivity) AppRun.start(
                new Intent(AppRun.context(), DocumentWebViewActivity.class));
        SettingsViewModel viewModel = new ViewModelProvider(activity).get(SettingsViewModel.class);
        viewModel.getSettingsDetail("1.0.0");
        AppRun.waitUntil(() -> viewModel.getUiState().getValue() instanceof SettingsViewModel.SettingsUiState.Success, 10000);

        SettingsViewModel.SettingsUiState.Success state = (SettingsViewModel.SettingsUiState.Success) viewModel.getUiState().getValue();
        assertTrue(state.getData().isSuccess());
        // The repository put the stored session into the form: the server answered with this driver.
        assertEquals("prov_0001", state.getData().getProviderData().getProviderId());
    }
}

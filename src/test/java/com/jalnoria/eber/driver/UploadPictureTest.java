package com.jalnoria.eber.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalnoria.eber.driver.models.input.PictureTripInput;
import com.jalnoria.eber.driver.models.input.UploadPictureInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import app.network.ApiClient;
import app.uploadpicture.UploadPictureViewModel;

/** The shipment picture job: the picture is uploaded, then attached to the trip. */
@RunWith(RobolectricTestRunner.class)
public class UploadPictureTest {

    @Test
    public void picturePathIsUploadedThenAttachedToTheTrip() throws Exception {
        String url = AppRun.backend.url();
        ApiClient.baseUrl = url.substring(0, url.length() - 1);
        ApiClient.setLanguage("es");
        File picture = File.createTempFile("shipment", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});

        UploadPictureViewModel viewModel = new UploadPictureViewModel();
        viewModel.sendPicture(new PictureTripInput("prov_0001", "tok_prov_0001", "trip_1", "uploads/none.jpg"));
        AppRun.waitUntil(() -> viewModel.getSendResponse().getValue() != null, 10_000);
        assertEquals(false, viewModel.getSendResponse().getValue().isSuccess());

        viewModel.uploadPicture(new UploadPictureInput("prov_0001", "tok_prov_0001", 7, picture.getPath()));
        AppRun.waitUntil(() -> viewModel.getUploadResponse().getValue() != null, 10_000);
        String path = viewModel.getUploadResponse().getValue().getPicture();
        assertTrue(path, path.startsWith("uploads/7/"));

        viewModel.sendPicture(new PictureTripInput("prov_0001", "tok_prov_0001", "trip_1", path));
        AppRun.waitUntil(() -> viewModel.getSendResponse().getValue().isSuccess(), 10_000);
        Map<?, ?> tripPictures = (Map<?, ?>) AppRun.backend.findProvider("_id", "prov_0001").get("trip_pictures");
        assertEquals(path, tripPictures.get("trip_1"));
    }
}

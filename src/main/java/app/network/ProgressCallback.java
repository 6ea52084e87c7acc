package app.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ProgressCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A response for which isSuccessful() is false goes to onFailure, carrying message() as the Throwable's
        // message.
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            onFailure(call, new Throwable(response.message()));
        }
    }

    /**
     * Both handlers default to doing nothing, so subclasses override only what they need.
     */
    @Override
    public void onFailure(Call<T> call, Throwable tr) {

    }

    public void onSuccess(Call<T> call, Response<T> response) {

    }

    public abstract void onProgress(long total, long uploaded);
}

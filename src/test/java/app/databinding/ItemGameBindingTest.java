/*
 * Checks the generated binding for item_game. Once a Game is set and its bindings run, the name
 * and brief views show that game and the empty corner mark is hidden. The generated mapper rejects
 * a view that was inflated from a different layout.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.beieryouxi.zqshouyou.R;
import com.gh.zqzs.DataBinderMapperImpl;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model2.Game;

@RunWith(RobolectricTestRunner.class)
public class ItemGameBindingTest {
    private final LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());

    @Test
    public void itemGameShowsTheGameItIsGiven() {
        // The FrameLayout is passed only for layout parameters; false keeps the row from being
        // attached to it.
        ItemGameBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_game, new FrameLayout(inflater.getContext()), false);
        assertNotNull(binding.pieceGameIcon);
        // corner_mark is an empty string, and the last assertion expects that to hide the corner
        // mark.
        Game game = new Gson().fromJson("{\"name\":\"Star Farm\",\"brief\":\"grow things\",\"corner_mark\":\"\"}", Game.class);
        binding.setGame(game);
        // Applies the pending values right away rather than on the next frame, so the views can be
        // read straight after.
        binding.executePendingBindings();
        assertEquals("Star Farm", binding.gameName.getText().toString());
        assertEquals("grow things", binding.briefText.getText().toString());
        assertEquals(View.GONE, binding.pieceGameIcon.cornerMark.getVisibility());
    }

    @Test
    public void aViewWithAnotherLayoutsTagIsRefused() {
        View view = inflater.inflate(R.layout.item_divider, null);
        // The item_divider view does not carry item_game's tag, so asking for an item_game binder
        // must throw.
        assertThrows(IllegalArgumentException.class,
                () -> new DataBinderMapperImpl().getDataBinder(null, view, R.layout.item_game));
    }
}

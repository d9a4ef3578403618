package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import flc.ast.adapter.ReceiverAdapter;
import flc.ast.adapter.SortAdapter;
import flc.ast.adapter.TransferAdapter;
import flc.ast.adapter.TypeFilterAdapter;
import flc.ast.bean.FileBean;
import flc.ast.bean.ReceiverBean;

public class AdapterTest extends AppTest {

    private static <T> RecyclerView show(BaseQuickAdapter<T, ?> adapter, List<T> items) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        adapter.setList(items);
        return list;
    }

    private static File tempFile() throws Exception {
        File file = File.createTempFile("book", ".txt");
        Files.write(file.toPath(), new byte[1536]);
        return file;
    }

    @Test
    public void receiverRowShowsNameSizeAndTime() throws Exception {
        File file = tempFile();
        RecyclerView list = show(new ReceiverAdapter(), Arrays.asList(new ReceiverBean(file.getPath())));
        assertEquals(file.getName(), text(row(list, 0, R.id.tvReceive)));
        String time = FileUtils.getSize(file) + "  存入于" + TimeUtils.millis2String(file.lastModified(), "yyyy-MM-dd HH:mm");
        assertEquals(time, text(row(list, 0, R.id.tvReceiveTime)));
        assertEquals("1.500KB", FileUtils.getSize(file));
    }

    @Test
    public void transferRowShowsNameSizeAndFlag() throws Exception {
        File file = tempFile();
        RecyclerView list = show(new TransferAdapter(), Arrays.asList(new FileBean(file.getPath(), true), new FileBean(file.getPath(), false)));
        assertEquals(file.getName(), text(row(list, 0, R.id.tvTransferName)));
        assertEquals("1.500KB", text(row(list, 0, R.id.tvTransferInfo)));
        assertTrue(row(list, 0, R.id.ivTransferFlag).isSelected());
        assertFalse(row(list, 1, R.id.ivTransferFlag).isSelected());
    }

    @Test
    public void sortRowsOneAndTwoCarryDescriptions() {
        RecyclerView list = show(new SortAdapter(), Arrays.asList("默认", "时间", "热度"));
        assertEquals(View.GONE, row(list, 0, R.id.tvDesc).getVisibility());
        assertEquals("（最新在最前）", text(row(list, 1, R.id.tvDesc)));
        assertEquals("（点击次数最多在最前)", text(row(list, 2, R.id.tvDesc)));
        assertEquals("时间", text(row(list, 1, R.id.tvSort)));
    }

    @Test
    public void typeFilterFlagsTheSelectedRowOnly() {
        TypeFilterAdapter adapter = new TypeFilterAdapter();
        adapter.selectedPosition = 1;
        RecyclerView list = show(adapter, Arrays.asList("全部", "文本"));
        assertEquals(View.INVISIBLE, row(list, 0, R.id.ivFilterFlag).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1, R.id.ivFilterFlag).getVisibility());
        assertEquals("文本", text(row(list, 1, R.id.tvFilterType)));
    }
}

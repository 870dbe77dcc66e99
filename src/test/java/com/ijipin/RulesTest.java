/*
 * Tests the data classes and helpers against the erp_test database. Each test gets its own
 * DataConn, opened before it and closed after it. The database tests rely on the fixed rows in
 * that database.
 */
package com.ijipin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ijipin.database.DataConn;
import com.ijipin.database.PageInfor;
import com.ijipin.property.Module;
import com.ijipin.property.ModuleInfor;
import com.ijipin.system.Bar;
import com.ijipin.system.Right;
import com.ijipin.tool.Convert;

import java.util.Iterator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// the rules the page's jobs rest on, on the erp_test database
public class RulesTest {

    private DataConn conn;

    @Before
    public void open() throws Exception {
        conn = new DataConn();
    }

    @After
    public void close() throws Exception {
        conn.close();
    }

    @Test
    public void pageInforKeepsPageInRange() {
        // 12 records at 10 per page give 2 pages, so page 5 is clamped to 2. 20 records give
        // exactly 2 pages, page 0 rises to 1, and no records give 0 pages with current page 1.
        PageInfor p = new PageInfor(12, 10, 5);
        assertEquals(2, p.getPageCount());
        assertEquals(2, p.getCurrentPage());
        assertEquals(2, new PageInfor(20, 10, 1).getPageCount());
        assertEquals(1, new PageInfor(12, 10, 0).getCurrentPage());
        p = new PageInfor(0, 10, 1);
        assertEquals(0, p.getPageCount());
        assertEquals(1, p.getCurrentPage());
    }

    @Test
    public void barFullNameAndMissingBar() throws Exception {
        Bar bar = new Bar(conn);
        // Bar 2 sits under bar 1 in the fixture. Bar 99 has no row, so the empty BarInfor with
        // LMID 0 comes back.
        assertEquals("系统管理-->部门管理", bar.getParentBarName(2));
        assertEquals(0, bar.getInfor(99).getLMID());
    }

    @Test
    public void barManager() throws Exception {
        Right right = new Right(conn);
        // In the fixture, employee 1 manages bar 2 but not bar 1.
        assertTrue(right.isBarManager(1, 2));
        assertFalse(right.isBarManager(1, 1));
    }

    @Test
    public void modulesInDisplayOrder() throws Exception {
        // The order by travels inside the where text, since getList appends that text as is.
        List list = new Module(conn).getList("SXLM=2 order by SXSX");
        StringBuffer names = new StringBuffer();
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            names.append(((ModuleInfor) iter.next()).getMKMC()).append(",");
        }
        assertEquals("部门列表,部门分级,部门结构,", names.toString());
    }

    @Test
    public void convert() throws Exception {
        // Mimics a container that decoded GBK bytes as ISO-8859-1; toGBK must restore the original
        // text.
        assertEquals("公司", Convert.toGBK(new String("公司".getBytes("GBK"), "ISO-8859-1")));
        assertEquals("", Convert.toGBK(null));
        assertEquals("0", Convert.toZeroStr(null));
        assertEquals("0", Convert.toZeroStr(""));
    }
}

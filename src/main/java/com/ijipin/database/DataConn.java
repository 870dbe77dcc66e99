/*
 * Opens one JDBC connection per instance, using the driver, url, user and password in the
 * dataconn.properties classpath resource. The data classes share that connection through
 * getConnection. Whoever created the instance closes it when done.
 */
package com.ijipin.database;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class DataConn {

    private Connection conn = null;

    // opens a connection with the settings in dataconn.properties
    public DataConn() throws SQLException {
        Properties props = new Properties();
        try {
            InputStream in = DataConn.class.getResourceAsStream("/dataconn.properties");
            props.load(in);
            in.close();
            // The driver class is loaded before DriverManager is asked for the connection below. A
            // missing properties file or driver class is rethrown as SQLException.
            Class.forName(props.getProperty("driver"));
        } catch (IOException e) {
            throw new SQLException("dataconn.properties: " + e);
        } catch (ClassNotFoundException e) {
            throw new SQLException("driver: " + e);
        }
        conn = DriverManager.getConnection(props.getProperty("url"), props.getProperty("user"), props.getProperty("password"));
    }

    public Connection getConnection() {
        return conn;
    }

    public void close() throws SQLException {
        // Clearing the field makes a second close do nothing, and getConnection returns null after
        // close.
        if (conn != null) {
            conn.close();
            conn = null;
        }
    }
}

package com.i2.srm.eis.utils;

import com.i2.srm.eis.engine.entities.EISContext;
import com.i2.srm.eis.engine.errorhandler.EISException;
import com.i2.srm.eis.engine.errorhandler.EISStagingException;
import com.i2.srm.eis.stagingservice.StagingService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Decides whether a login may run an operation on the data of a BDD.
 * <p>
 * Permissions are kept in the table EIS_PERMISSION, one row per permitted combination of
 * LOGIN_ID (the login of the CIS user), ENVIRONMENT (the environment the user works in),
 * BDD_NAME (the business data definition, e.g. SUPPLIER) and OPERATION (e.g. INSERTORMODIFY).
 * A permission is granted only by a row that matches all four values exactly; there are no
 * wildcards, and a context that lacks one of the values has no permission. Granting is
 * inserting a row, revoking is deleting it.
 */
public class PermissionService {

    /** True when EIS_PERMISSION has the row of the context's login id, environment, BDD name and operation. */
    public static boolean hasPermission(EISContext ctx) throws EISException {
        // Connection, statement and result set are closed in reverse order on every path.
        try (Connection con = StagingService.getConnection();
             PreparedStatement ps = con.prepareStatement("SELECT COUNT(*) FROM EIS_PERMISSION"
                 + " WHERE LOGIN_ID = ? AND ENVIRONMENT = ? AND BDD_NAME = ? AND OPERATION = ?")) {
            // A null value never matches with "= ?" in SQL, so a context missing one of the four
            // values counts 0 rows and gets no permission.
            ps.setString(1, ctx.getLoginID());
            ps.setString(2, ctx.getEnvironment());
            ps.setString(3, ctx.getBDDName());
            ps.setString(4, ctx.getOperation());
            try (ResultSet rs = ps.executeQuery()) {
                // COUNT(*) always returns exactly one row, so the result of next() needs no check.
                rs.next();
                // Duplicate rows also count as granted.
                return rs.getInt(1) > 0;
            }
        } catch (SQLException e) {
            // Every database error is raised as a staging error, never as a denied permission.
            throw new EISStagingException("Cannot read the permissions", e);
        }
    }
}

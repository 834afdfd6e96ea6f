package com.daldelin.isabel.isabel.utils;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;

import java.security.SignatureException;

/**
 * 登录返回的 JWT：校验签名（HS256）并取出 Claims，subject 是 JwtTokenBean 的 JSON
 */
public class JWTUtils {

    /**
     * Base64 of the HS256 signing key shared with the server.
     */
    public static final String JWT_SECRET = "ea02cU3Y//pDAOsIuvhBpXrPHD3QrgIDu//a8x2PrCF=";

    /**
     * Returns the claims of a token signed with JWT_SECRET. A bad signature, an expired or a
     * malformed token throws SignatureException.
     */
    public static Claims parseJWT(String jwt) throws SignatureException {
        try {
            // jjwt reads a String signing key as Base64. Changing the key breaks every token
            // signed with the old one.
            return Jwts.parser()
                    .setSigningKey(JWT_SECRET)
                    .parseClaimsJws(jwt)
                    .getBody();
        } catch (JwtException | IllegalArgumentException e) {
            // JwtException covers bad signatures, expired and malformed tokens.
            // IllegalArgumentException covers a null or empty token. Callers catch only
            // java.security.SignatureException.
            throw new SignatureException(e.getMessage(), e);
        }
    }
}

/* Stand-in for the talroto framework (com.talroto.util), written for JCDP from its callers. */
package com.talroto.util;

import com.talroto.util.email.Email;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class EmailUtil {

    /** Sends the mail over SMTP to email's host; from is "alias,address". False on failure. */
    public static boolean sendEmail(final Email email) {
        try {
            Properties props = new Properties();
            props.put("mail.smtp.host", email.getHost());
            Authenticator auth = null;
            if (StringUtil.isNotEmpty(email.getName()) && StringUtil.isNotEmpty(email.getPassword())) {
                props.put("mail.smtp.auth", "true");
                auth = new Authenticator() {
                    @Override
                    protected PasswordAuthentication getPasswordAuthentication() {
                        return new PasswordAuthentication(email.getName(), email.getPassword());
                    }
                };
            }
            MimeMessage message = new MimeMessage(Session.getInstance(props, auth));
            String from = email.getFrom();
            int comma = from.lastIndexOf(',');
            message.setFrom(new InternetAddress(from.substring(comma + 1).trim(), from.substring(0, comma).trim(), "UTF-8"));
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(email.getSendTo()));
            message.setSubject(email.getTopic(), "UTF-8");
            message.setContent(email.getBody(), "text/html;charset=UTF-8");
            Transport.send(message);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

#!/usr/bin/env python3
"""Stand-in for the sign-in service, which is not part of this project: prints a signed token
(HS256 JWT, the value of header x-auth-token) for a user id, business id, roles and privileges.

The secret is the one the service is configured with: --secret, else the environment variable
RENVAZO_AUTHORIZATION_SECRET, else renvazo.authorization.secret in src/main/resources/application.yml,
else DEFAULT_SECRET below.

  python3 stubs/signin/signin.py --user 42 --business 3 --roles ROLE_BUSINESS_ADMIN \
      --privileges loyalty/view/collection,loyalty/create/collection [--minutes 60] [--acting-user 7]
"""
import argparse, base64, hashlib, hmac, json, os, re, time

DEFAULT_SECRET = "local-development-secret-change-me-0123456789"
YML = os.path.join(os.path.dirname(__file__), "..", "..", "src", "main", "resources", "application.yml")


def configured_secret():
    if os.environ.get("RENVAZO_AUTHORIZATION_SECRET"):
        return os.environ["RENVAZO_AUTHORIZATION_SECRET"]
    if os.path.exists(YML):
        m = re.search(r"^\s*authorization:\s*\n(?:\s+.*\n)*?\s+secret:\s*(\S+)", open(YML).read(), re.M)
        if m:
            value = m.group(1).strip("'\"")
            placeholder = re.fullmatch(r"\$\{[^:}]+:(.*)\}", value)
            return placeholder.group(1) if placeholder else value
    return DEFAULT_SECRET


def b64(data):
    return base64.urlsafe_b64encode(data).rstrip(b"=").decode()


def token(secret, claims):
    signing_input = b64(b'{"alg":"HS256"}') + "." + b64(json.dumps(claims, separators=(",", ":")).encode())
    signature = hmac.new(secret.encode(), signing_input.encode(), hashlib.sha256).digest()
    return signing_input + "." + b64(signature)


def main():
    parser = argparse.ArgumentParser(description="Print a signed x-auth-token (sign-in stand-in).")
    parser.add_argument("--user", required=True, help="user id (the token's sub)")
    parser.add_argument("--business", type=int, default=0, help="business id, 0 = platform")
    parser.add_argument("--roles", default="", help="comma-separated, e.g. ROLE_SUPER_ADMIN")
    parser.add_argument("--privileges", default="", help="comma-separated, e.g. loyalty/view/collection")
    parser.add_argument("--acting-user", type=int, help="the agent acting for the user")
    parser.add_argument("--minutes", type=int, default=60, help="lifetime")
    parser.add_argument("--secret", help="signing secret (default: the service's)")
    args = parser.parse_args()
    now = int(time.time())
    claims = {"sub": args.user, "businessId": args.business,
              "roles": [r for r in args.roles.split(",") if r],
              "privileges": [p for p in args.privileges.split(",") if p],
              "iat": now, "exp": now + args.minutes * 60}
    if args.acting_user is not None:
        claims["actingUserId"] = args.acting_user
    print(token(args.secret or configured_secret(), claims))


if __name__ == "__main__":
    main()

function idx = apclusterfile(simfile, preffile, outfile)
%APCLUSTERFILE Affinity propagation (Frey and Dueck, 2007): IDX(i) is the exemplar of point i
%   for the N-by-N similarity matrix in SIMFILE and the N preferences, or one, in PREFFILE.
%   IDX is also written to OUTFILE, one per line.
S = load(simfile, '-ascii');
p = load(preffile, '-ascii');
N = size(S, 1);
if size(S, 2) ~= N
    error('apclusterfile: the similarity matrix is %d-by-%d, not square', N, size(S, 2));
end
if numel(p) ~= 1 && numel(p) ~= N
    error('apclusterfile: %d preferences given, 1 or %d expected', numel(p), N);
end
S(1:N+1:end) = p(:);
lam = 0.9;
R = zeros(N);
A = zeros(N);
E = false(N, 1);
unchanged = 0;
for it = 1:1000
    % responsibilities
    AS = A + S;
    [Y, I] = max(AS, [], 2);
    best = sub2ind([N N], (1:N)', I);
    AS(best) = -Inf;
    Rnew = S - repmat(Y, 1, N);
    Rnew(best) = S(best) - max(AS, [], 2);
    R = lam * R + (1 - lam) * Rnew;
    % availabilities
    Rp = max(R, 0);
    Rp(1:N+1:end) = diag(R);
    Anew = repmat(sum(Rp, 1), N, 1) - Rp;
    dA = diag(Anew);
    Anew = min(Anew, 0);
    Anew(1:N+1:end) = dA;
    A = lam * A + (1 - lam) * Anew;
    Enew = diag(A) + diag(R) > 0;
    if isequal(Enew, E)
        unchanged = unchanged + 1;
        if unchanged == 100
            break;
        end
    else
        E = Enew;
        unchanged = 0;
    end
end
K = find(E);
[~, c] = max(S(:, K), [], 2);
idx = K(c);
idx(K) = K;
fid = fopen(outfile, 'w');
fprintf(fid, '%d\n', idx);
fclose(fid);
